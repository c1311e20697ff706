/*
 * Handles the send-code click: it swaps the send controls for the done icon, moves focus to the
 * code field, then checks the phone number. An 11-character number starts a 60-second resend
 * countdown, is stored, and is sent by an OrderRequestRunnable on a new thread whose reply comes
 * back through a VerifyHandler that can cut the countdown short.
 */
package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

class PhoneVerifyClickListener2 implements View.OnClickListener{
	/** The phone instance to invoke */
	final PtFacade facade;
	
	private final ImageView sendIcon;
	private final Button sendButton;
	private final EditText codeInput;
	private final ImageView doneIcon;
	private final EditText phoneInput;
	
	private final String orderId;
	private final PtProduct product;
	private final int quantity;
	
	/**
	 * Constructor
	 * @param facade
	 * @param sendButton
	 * @param codeInput
	 * @param sendIcon
	 * @param doneIcon
	 * @param phoneInput
	 * @param orderId
	 * @param product
	 * @param quantity
	 */
	PhoneVerifyClickListener2(final PtFacade facade, final Button sendButton,
			final EditText codeInput, final ImageView sendIcon, final ImageView doneIcon,
			final EditText phoneInput, final String orderId, PtProduct product, int quantity)
	{
		this.facade = facade;
		this.sendButton = sendButton;
		this.codeInput = codeInput;
		this.sendIcon = sendIcon;
		this.doneIcon = doneIcon;
		this.phoneInput = phoneInput;
		this.orderId = orderId;
		this.product = product;
		this.quantity = quantity;
	}

	@Override
	public void onClick(View v) {
		sendButton.setVisibility(View.INVISIBLE);
		codeInput.setFocusable(true);
		codeInput.requestFocus();
		
		sendIcon.setVisibility(View.INVISIBLE);
		doneIcon.setVisibility(View.VISIBLE);
		
		String phone_num = phoneInput.getText().toString();
		
		
		PtFacade.phoneErrorText.setVisibility(View.VISIBLE);
		PtFacade.phoneErrorText.setText("");
		
		PtLog.logDebugTag("PtFacade", " phone_num:" + phone_num);
		
		// Only the length is checked, so any 11 characters pass; a wrong length shows an error and
		// starts a short 300 ms timer instead of the 60 s countdown.
		if(phone_num == null || phone_num.length() !=11){
			PtFacade.phoneErrorText.setText("*手机号码输入错误*");
			facade.new CodeResendTimer(300, 100, PtFacade.verifyButton).start();
			return;
		}
		
		PtFacade.VerifyResendTimer countDown = facade.new VerifyResendTimer(60000, 1000,
				PtFacade.verifyButton, sendButton);
		countDown.start();
		
		PhoneNumStore.savePhoneNum(facade.activity, phone_num);
		
		// The handler is created here on the click thread, so the worker's message is handled back
		// on that thread, where the views can be touched.
		final VerifyHandler verifyHandler = new VerifyHandler(this, countDown);
		Thread thread = new Thread(new OrderRequestRunnable(this, orderId, product, quantity, phoneInput, verifyHandler));
		thread.start();
		
	}
}
