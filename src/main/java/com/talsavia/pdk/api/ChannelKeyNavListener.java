/*
 * Key listener for the payment view. It cancels on Escape, Back, Select or a facade-supported
 * code, and on a right-arrow press it moves focus from the input fields to the channel buttons.
 * Cancelling hides the payment view, stops the facade and calls the listener's onCancel if one is
 * set. Both cancel and right-arrow handling consume the key. All other keys return false, so the
 * view handles them normally.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class ChannelKeyNavListener implements View.OnKeyListener {
	final PtFacade facade;
	private final EditText firstInput;
	private final EditText secondInput;
	private final PtPurchaseListener listener;
	private final Button channelButton1;
	private final Button channelButton2;
	private final Button channelButton3;
	private final Button channelButton4;
	private final Button channelButton5;
	private final Button channelButton6;
	private final Button channelButton7;
	private final Button channelButton8;
	private final Button channelButton9;
	private final Button channelButton10;
	private final Button channelButton11;
	private final Button channelButton12;
	private final Button channelButton13;
	private final Button submitButton;
	
	/**
	 * Arguments run listener, firstInput, secondInput, buttons 1 to 13, then submit. Each view is
	 * dereferenced in the right-arrow branch, so a null one throws only when that key is pressed.
	 */
	ChannelKeyNavListener(PtFacade facade,
			final PtPurchaseListener listener, 
			final EditText firstInput,
			final EditText secondInput,
			final Button channelButton1,
			final Button channelButton2,
			final Button channelButton3,
			final Button channelButton4,
			final Button channelButton5,
			final Button channelButton6,
			final Button channelButton7,
			final Button channelButton8,
			final Button channelButton9,
			final Button channelButton10,
			final Button channelButton11,
			final Button channelButton12,
			final Button channelButton13,
			final Button submitButton) {
		this.facade = facade;
		this.listener = listener;
		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.channelButton1 = channelButton1;
		this.channelButton2 = channelButton2;
		this.channelButton3 = channelButton3;
		this.channelButton4 = channelButton4;
		this.channelButton5 = channelButton5;
		this.channelButton6 = channelButton6;
		this.channelButton7 = channelButton7;
		this.channelButton8 = channelButton8;
		this.channelButton9 = channelButton9;
		this.channelButton10 = channelButton10;
		this.channelButton11 = channelButton11;
		this.channelButton12 = channelButton12;
		this.channelButton13 = channelButton13;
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
				
				// The shared PtFacade.phoneField is set to firstInput even though focus moves away
				// from that field here.
				PtFacade.phoneField = this.firstInput;
				this.secondInput.setFocusable(false);
				this.channelButton1.setFocusable(true);
				this.channelButton2.setFocusable(true);
				this.channelButton3.setFocusable(true);
				// Button 3 is made focusable just before it requests focus, because requestFocus
				// fails on a view that cannot take focus.
				this.channelButton3.requestFocus();
				this.channelButton4.setFocusable(true);
				this.channelButton5.setFocusable(true);
				this.channelButton6.setFocusable(true);
				this.channelButton7.setFocusable(true);
				this.channelButton8.setFocusable(true);
				this.channelButton9.setFocusable(true);
				this.channelButton10.setFocusable(true);
				this.channelButton11.setFocusable(true);
				this.channelButton12.setFocusable(true);
				this.channelButton13.setFocusable(true);
				
				// Removing focusability from the verify button, both inputs and submit keeps them
				// out of D-pad movement. secondInput was already cleared above, so that repeat
				// changes nothing.
				PtFacade.verifyButton.setFocusable(false);
				this.firstInput.setFocusable(false);
				this.secondInput.setFocusable(false);
				this.submitButton.setFocusable(false);
				return true;
			}
		}
		// Key-up events, and key-down events for keys other than right-arrow, land here
		// unconsumed.
		return false;
	}

}
