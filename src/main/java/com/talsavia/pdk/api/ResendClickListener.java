/*
 * Handles a click on the confirm-payment button. An empty verification code shows an error and
 * restores the button at once. A non-empty code puts the button into a busy state and runs
 * ResendRequestRunnable on a new thread. That runnable sends the code over HTTP and posts its
 * result to a ResendResultHandler, which shows the message and restores the button.
 */
package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class ResendClickListener
  implements View.OnClickListener
{
  final PtFacade facade;
  private final Button resendButton;
  private final TextView errorText;
  private final EditText codeField;
  private final String orderId;
  private final PtProduct product;
  private final int quantity;
  private final EditText phoneField;

  ResendClickListener(PtFacade facade, Button resendButton, TextView errorText, EditText codeField, String orderId, PtProduct product, int quantity, EditText phoneField)
  {
    this.facade = facade;
    this.resendButton = resendButton;
    this.errorText = errorText;
    this.codeField = codeField;
    this.orderId = orderId;
    this.product = product;
    this.quantity = quantity;
    this.phoneField = phoneField;
  }

  public void onClick(View v)
  {
    // The button stays unclickable until the empty-code branch or ResendResultHandler turns it
    // back on, which blocks a second request in flight.
    this.resendButton.setClickable(false);
    this.errorText.setVisibility(View.VISIBLE);
    this.errorText.setText("");
    String code = this.codeField.getText().toString();
    if ((code == null) || (code.length() == 0)) {
      this.errorText.setText("*验证码输入错误*");
      // The button is restored immediately with the same text and drawable that
      // ResendResultHandler applies after a request.
      this.resendButton.setClickable(true);
      this.resendButton.setText("确认支付");
      this.resendButton.setBackgroundResource(PtFacade.resources.getIdentifier("pt_payment_huafei_submit", "drawable", this.facade.getAppPackageName()));
    }
    else
    {
      this.resendButton.setClickable(false);
      this.resendButton.setText("支付中...");
      this.resendButton.setBackgroundResource(this.facade.activity.getResources().getIdentifier("pt_payment_huafei_get_verify_gray", "drawable", this.facade.getAppPackageName()));
      // The handler is created on the UI thread, so the worker's result is handled there.
      ResendResultHandler msgHandler = new ResendResultHandler(this, this.errorText, this.resendButton);
      Runnable requestRunnable = new ResendRequestRunnable(this, this.codeField, this.orderId, this.product, this.quantity, this.phoneField, msgHandler);
      new Thread(requestRunnable).start();
    }
  }
}
