/*
 * Receives the order result on the thread it was created on and shows its "msg" text under the
 * phone field.
 */
package com.talsavia.pdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class VerifyHandler extends Handler{
	final PhoneVerifyClickListener2 owner;
	private final PtFacade.VerifyResendTimer countdownTimer;
	
	VerifyHandler(PhoneVerifyClickListener2 owner, PtFacade.VerifyResendTimer countdownTimer){
		this.owner = owner;
		this.countdownTimer = countdownTimer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 1:
				Bundle data = msg.getData();
				String result = (String)data.get("msg");
				
				if(PtFacade.phoneErrorText != null && result != null){
					PtFacade.phoneErrorText.setText(result);
					// an empty text is a sent code: its resend countdown goes on
					if(result.length() > 0){
						// Any error text stops the countdown and calls onFinish at once, so the
						// resend state is reached without waiting out the timer.
						countdownTimer.cancel();
						countdownTimer.onFinish();
					}
				}
				break;
		}
	}
}
