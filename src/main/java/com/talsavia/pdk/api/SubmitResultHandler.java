/*
 * Handles SubmitRequestRunnable results on the thread that created it. For what = 1 it shows the
 * msg text and makes the submit button clickable again with its confirm-payment text and drawable.
 * Other what values are ignored.
 */
package com.talsavia.pdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

class SubmitResultHandler extends Handler
{
  final PhoneSubmitClickListener clickListener;
  private final TextView errorText;
  private final Button submitButton;

  SubmitResultHandler(PhoneSubmitClickListener clickListener, TextView errorText, Button submitButton)
  {
    this.clickListener = clickListener;
    this.errorText = errorText;
    this.submitButton = submitButton;
  }

  public void handleMessage(Message msg)
  {
    Bundle bundle = msg.getData();
    // The value is null when the runnable stored no msg. This happens for replies beginning with
    // neither 0001 nor 0000.
    String text = (String)bundle.get("msg");
    switch (msg.what) {
    case 1:
      if (this.errorText != null)
        this.errorText.setText(text);
      this.submitButton.setClickable(true);
      this.submitButton.setText("确认支付");
      // Sets the same drawable that ResendClickListener uses for its idle state, not the drawable
      // PhoneSubmitClickListener shows while busy.
      this.submitButton.setBackgroundResource(PtFacade.resources.getIdentifier("pt_payment_huafei_submit", "drawable", this.clickListener.facade.getAppPackageName()));
      break;
    default:
      break;
    }
  }
}
