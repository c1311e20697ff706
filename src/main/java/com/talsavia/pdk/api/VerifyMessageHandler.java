/*
 * Handler that takes what=1 results from VerifyCodeRequest and puts their msg text into
 * PtFacade.phoneErrorText. An empty msg clears that text, and other codes are ignored.
 */
package com.talsavia.pdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class VerifyMessageHandler extends Handler {
	final PhoneVerifyClickListener owner;
	
	VerifyMessageHandler(PhoneVerifyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Bundle data = msg.getData();
			String errorMsg = (String) data.get("msg");
			if (PtFacade.phoneErrorText != null && errorMsg != null) {
				PtFacade.phoneErrorText.setText(errorMsg);
			}
			break;
		}
	}
	
}
