/*
 * Click handler for the verify action. It moves focus to the code input, hides both corner images,
 * clears the shared error text and checks the phone input's length. For a valid length it starts a
 * 60-second resend timer that ticks each second, saves the number through PhoneNumStore, and runs
 * a VerifyCodeRequest on a new thread. That request reports back through a VerifyMessageHandler;
 * for any other length an input error is shown instead.
 */
package com.talsavia.pdk.api;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

class PhoneVerifyClickListener implements View.OnClickListener {
	final PtFacade facade;
	private final String orderId;
	private final PtProduct product;
	private final int quantity;
	private final EditText phoneInput;
	private final EditText codeInput;
	private final Button sendButton;
	private final ImageView cornerImage;
	private final ImageView cornerImage2;
	
	PhoneVerifyClickListener(PtFacade facade, 
			final EditText codeInput,
			final ImageView cornerImage,
			final ImageView cornerImage2,
			final EditText phoneInput,
			final Button sendButton,
			final String orderId, 
			final PtProduct product,
			final int quantity) {
		this.facade = facade;
		this.codeInput = codeInput;
		this.cornerImage = cornerImage;
		this.cornerImage2 = cornerImage2;
		this.phoneInput= phoneInput;
		this.sendButton = sendButton;
		this.orderId = orderId;
		this.product = product;
		this.quantity = quantity;
	}

	@Override
	public void onClick(View view) {
		codeInput.setFocusable(true);
		codeInput.requestFocus();
		cornerImage.setVisibility(View.INVISIBLE);
		cornerImage2.setVisibility(View.INVISIBLE);
		String phone_num = phoneInput.getText().toString();
		PtFacade.phoneErrorText.setVisibility(View.VISIBLE);
		PtFacade.phoneErrorText.setText("");
		PtLog.logDebugTag("PtFacade", " phone_num:"+phone_num);

		// Only the length is tested: any 11 characters pass, while 10 or 12 show the error.
		if (phone_num != null && phone_num.length() == 11) {
			facade.new VerifyResendTimer(60000, 1000, PtFacade.verifyButton, sendButton).start();
			PhoneNumStore.savePhoneNum(facade.activity,phone_num);
			Handler verifyHandler = new VerifyMessageHandler(this);
			new Thread(new VerifyCodeRequest(this, orderId, product, quantity, phoneInput, verifyHandler)).start();

		} else {
			PtFacade.phoneErrorText.setText("*手机号码输入错误*");
		}
	}
	
}
