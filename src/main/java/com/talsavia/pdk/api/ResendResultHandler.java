/*
 * Handles ResendRequestRunnable results on the thread whose Looper it was created on. For what = 1
 * it shows the msg text and returns the button to its clickable confirm-payment state. Other what
 * values are ignored.
 */
package com.talsavia.pdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

class ResendResultHandler extends Handler
{
  final ResendClickListener clickListener;
  private final TextView errorText;
  private final Button resendButton;

  ResendResultHandler(ResendClickListener clickListener, TextView errorText, Button resendButton)
  {
    this.clickListener = clickListener;
    this.errorText = errorText;
    this.resendButton = resendButton;
  }

  public void handleMessage(Message msg)
  {
    Bundle bundle = msg.getData();
    // This is null when the runnable stored no msg, which happens for a reply starting with
    // neither 0001 nor 0000.
    String text = (String)bundle.get("msg");
    switch (msg.what) {
    case 1:
      if (this.errorText != null)
        this.errorText.setText(text);
      this.resendButton.setClickable(true);
      this.resendButton.setText("确认支付");
      this.resendButton.setBackgroundResource(PtFacade.resources.getIdentifier("pt_payment_huafei_submit", "drawable", this.clickListener.facade.getAppPackageName()));
      break;
    default:
      break;
    }
  }
}
