/*
 * Click handler that moves the payment screen into phone-number entry. A click points the shared
 * static PtFacade.phoneField at the phone input. It takes the clear and OK buttons, the shared
 * verify button, the code input and the send button out of D-pad navigation, and makes the back,
 * next and ten digit buttons focusable. The next button gets the focusRes background and focus,
 * and finally the clicked view becomes unfocusable.
 */
package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class PhoneStepClickListener implements View.OnClickListener {
	final PtFacade facade;
	private final Button okButton;
	private final Button sendButton;
	private final Button backButton;
	private final Button nextButton;
	private final Button clearButton;
	private final EditText phoneInput;
	private final EditText codeInput;
	private final int focusRes;
	private final Button digitButton0;
	private final Button digitButton1;
	private final Button digitButton2;
	private final Button digitButton3;
	private final Button digitButton4;
	private final Button digitButton5;
	private final Button digitButton6;
	private final Button digitButton7;
	private final Button digitButton8;
	private final Button digitButton9;

	/**
	 * Stores references only. focusRes is a drawable resource id applied to the next button on
	 * each click.
	 */
	PhoneStepClickListener(PtFacade facade, EditText phoneInput, Button clearButton, Button okButton, EditText codeInput,
			Button sendButton, Button backButton, Button nextButton, int focusRes,
							 Button digitButton0, Button digitButton1, Button digitButton2, Button digitButton3,
							 Button digitButton4, Button digitButton5, Button digitButton6, Button digitButton7,
							 Button digitButton8, Button digitButton9) {// 构造函数
		this.facade = facade;
		this.phoneInput = phoneInput;
		this.clearButton = clearButton;
		this.okButton = okButton;
		this.codeInput = codeInput;
		this.sendButton = sendButton;
		this.backButton = backButton;
		this.nextButton = nextButton;
		this.focusRes = focusRes;
		this.digitButton0 = digitButton0;
		this.digitButton1 = digitButton1;
		this.digitButton2 = digitButton2;
		this.digitButton3 = digitButton3;
		this.digitButton4 = digitButton4;
		this.digitButton5 = digitButton5;
		this.digitButton6 = digitButton6;
		this.digitButton7 = digitButton7;
		this.digitButton8 = digitButton8;
		this.digitButton9 = digitButton9;
	}

	@Override
	public void onClick(View v) {
		PtFacade.phoneField = phoneInput;
		clearButton.setFocusable(false);
		okButton.setFocusable(false);
		PtFacade.verifyButton.setFocusable(false);
		codeInput.setFocusable(false);
		sendButton.setFocusable(false);
		backButton.setFocusable(true);
		nextButton.setFocusable(true);
		// The highlight is set directly rather than through a focus state, so it stays until some
		// other code changes nextButton's background.
		nextButton.setBackgroundResource(focusRes);
		nextButton.requestFocus();
		
		// The digit buttons become focusable after next has taken focus, so D-pad moves from next
		// can reach the keypad.
		digitButton0.setFocusable(true);
		digitButton1.setFocusable(true);
		digitButton2.setFocusable(true);
		digitButton3.setFocusable(true);
		digitButton4.setFocusable(true);
		digitButton5.setFocusable(true);
		digitButton6.setFocusable(true);
		digitButton7.setFocusable(true);
		digitButton8.setFocusable(true);
		digitButton9.setFocusable(true);
		// Making the clicked view unfocusable last keeps it out of navigation. A click fires once
		// per tap, so this runs once.
		v.setFocusable(false);
	}
}
