/*
 * Handles a click on the submit button of the phone payment form. With an empty verification code,
 * it shows an error and starts the facade's SubmitPayTimer on the button. Otherwise it shows a
 * busy state and runs SubmitRequestRunnable on a new thread, which reports back through a
 * SubmitResultHandler that restores the button.
 */
package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class PhoneSubmitClickListener
  implements View.OnClickListener
{
  final PtFacade facade;
  private final Button submitButton;
  private final TextView errorText;
  private final EditText codeField;
  private final String orderId;
  private final PtProduct product;
  private final int quantity;
  private final EditText phoneField;

  PhoneSubmitClickListener(PtFacade facade, Button submitButton, TextView errorText, EditText codeField, String orderId, PtProduct product, int quantity, EditText phoneField)
  {
    this.facade = facade;
    this.submitButton = submitButton;
    this.errorText = errorText;
    this.codeField = codeField;
    this.orderId = orderId;
    this.product = product;
    this.quantity = quantity;
    this.phoneField = phoneField;
  }

  public void onClick(View v)
  {
    // The button is made unclickable first so that a second click cannot start another request
    // while this one is pending.
    this.submitButton.setClickable(false);
    this.errorText.setVisibility(View.VISIBLE);
    this.errorText.setText("");
    String code = this.codeField.getText().toString();
    if ((code == null) || (code.length() == 0)) {
      this.errorText.setText("*验证码输入错误*");
      // The facade.new syntax is required because SubmitPayTimer is an inner class of PtFacade and
      // needs an enclosing instance. It is given 500L, 100L and the button.
      this.facade.new SubmitPayTimer(500L, 100L, this.submitButton).start();
    } else {
      this.submitButton.setClickable(false);
      this.submitButton.setText("支付中...");
      this.submitButton.setBackgroundResource(this.facade.activity.getResources().getIdentifier("pt_payment_phone_num_down", "drawable", this.facade.getAppPackageName()));
      // The handler is built here on the UI thread, so the worker thread's messages are handled on
      // the UI thread, where the views may be changed.
      SubmitResultHandler msgHandler = new SubmitResultHandler(this, this.errorText, this.submitButton);
      Runnable requestRunnable = new SubmitRequestRunnable(this, this.codeField, this.orderId, this.product, this.quantity, this.phoneField, msgHandler);
      new Thread(requestRunnable).start();
    }
  }
}
