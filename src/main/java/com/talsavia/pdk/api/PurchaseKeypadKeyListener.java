/*
 * Key listener for the purchase view's number pad. Escape, Back, Select or a facade-supported code
 * cancel the purchase: this hides the payment view, stops the facade and calls the listener's
 * onCancel if one is set. A right-arrow key-down instead makes phoneInput the shared
 * PtFacade.phoneField and moves focus onto the keypad. It removes focusability from the verify
 * button, the code input, phoneInput and submit. Handled keys return true and all others return
 * false.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class PurchaseKeypadKeyListener implements View.OnKeyListener {
	final PtFacade facade;
	private final EditText phoneInput;
	private final EditText codeInput;
	private final PtPurchaseListener listener;
	private final Button huafeiTab;
	private final Button zeroButton;
	private final Button oneButton;
	private final Button twoButton;
	private final Button threeButton;
	private final Button fourButton;
	private final Button fiveButton;
	private final Button sixButton;
	private final Button sevenButton;
	private final Button eightButton;
	private final Button nineButton;
	private final Button deleteButton;
	private final Button completeButton;
	private final Button submitButton;
	
	/**
	 * Arguments run listener, phoneInput, huafeiTab, zero to nine, delete, complete, codeInput,
	 * submit. Each view is dereferenced in the right-arrow branch, so a null one throws only when
	 * that key is pressed.
	 */
	PurchaseKeypadKeyListener(PtFacade facade,
			final PtPurchaseListener listener, 
			final EditText phoneInput,
			final Button huafeiTab,
			final Button zeroButton,
			final Button oneButton,
			final Button twoButton,
			final Button threeButton,
			final Button fourButton,
			final Button fiveButton,
			final Button sixButton,
			final Button sevenButton,
			final Button eightButton,
			final Button nineButton,
			final Button deleteButton,
			final Button completeButton,
			final EditText codeInput,
			final Button submitButton) {
		this.facade = facade;
		this.listener = listener;
		this.phoneInput = phoneInput;
		this.huafeiTab = huafeiTab;
		this.zeroButton = zeroButton;
		this.oneButton = oneButton;
		this.twoButton = twoButton;
		this.threeButton = threeButton;
		this.fourButton = fourButton;
		this.fiveButton = fiveButton;
		this.sixButton = sixButton;
		this.sevenButton = sevenButton;
		this.eightButton = eightButton;
		this.nineButton = nineButton;
		this.deleteButton = deleteButton;
		this.completeButton = completeButton;
		this.codeInput = codeInput;
		this.submitButton = submitButton;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_ESCAPE == keyCode
				|| KeyEvent.KEYCODE_BACK == keyCode
				|| KeyEvent.KEYCODE_BUTTON_SELECT == keyCode) {
			PtFacade.getInstance().hidePaymentView();
			PtFacade.getInstance().setStopped(true);
			if (this.listener != null) {
				this.listener.onCancel();
			}
			return true;
		} else if (facade.isSupportedCode(keyCode)) {
			PtFacade.getInstance().hidePaymentView();
			PtFacade.getInstance().setStopped(true);
			if (this.listener != null) {
				this.listener.onCancel();
			}
			return true;
		} else if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				
				PtFacade.phoneField = this.phoneInput;
				this.phoneInput.setFocusable(false);
				// The huafei tab, the ten digit buttons, delete and complete become focusable, so
				// D-pad movement now travels over the keypad.
				this.huafeiTab.setFocusable(true);
				this.zeroButton.setFocusable(true);
				this.oneButton.setFocusable(true);
				// The one button is made focusable just before it requests focus, because
				// requestFocus fails on a view that cannot take focus.
				this.oneButton.requestFocus();
				this.twoButton.setFocusable(true);
				this.threeButton.setFocusable(true);
				this.fourButton.setFocusable(true);
				this.fiveButton.setFocusable(true);
				this.sixButton.setFocusable(true);
				this.sevenButton.setFocusable(true);
				this.eightButton.setFocusable(true);
				this.nineButton.setFocusable(true);
				this.deleteButton.setFocusable(true);
				this.completeButton.setFocusable(true);
				
				// verifyButton is static on PtFacade and must be set before this key arrives.
				// phoneInput was already made unfocusable above, so clearing it again changes
				// nothing.
				PtFacade.verifyButton.setFocusable(false);
				this.codeInput.setFocusable(false);
				this.phoneInput.setFocusable(false);
				this.submitButton.setFocusable(false);
				return true;
			}
		}
		// Key-up events, and key-down events for keys other than right-arrow, land here
		// unconsumed.
		return false;
	}

}
