package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class PurchaseKeypadKeyListener implements View.OnKeyListener {
	final PtFacade facade;
	private final EditText firstInput;
	private final EditText secondInput;
	private final PtPurchaseListener listener;
	private final Button keypadButton1;
	private final Button keypadButton2;
	private final Button keypadButton3;
	private final Button keypadButton4;
	private final Button keypadButton5;
	private final Button keypadButton6;
	private final Button keypadButton7;
	private final Button keypadButton8;
	private final Button keypadButton9;
	private final Button keypadButton10;
	private final Button keypadButton11;
	private final Button keypadButton12;
	private final Button keypadButton13;
	private final Button submitButton;
	
	PurchaseKeypadKeyListener(PtFacade facade,
			final PtPurchaseListener listener, 
			final EditText firstInput,
			final Button keypadButton1,
			final Button keypadButton2,
			final Button keypadButton3,
			final Button keypadButton4,
			final Button keypadButton5,
			final Button keypadButton6,
			final Button keypadButton7,
			final Button keypadButton8,
			final Button keypadButton9,
			final Button keypadButton10,
			final Button keypadButton11,
			final Button keypadButton12,
			final Button keypadButton13,
			final EditText secondInput,
			final Button submitButton) {
		this.facade = facade;
		this.listener = listener;
		this.firstInput = firstInput;
		this.keypadButton1 = keypadButton1;
		this.keypadButton2 = keypadButton2;
		this.keypadButton3 = keypadButton3;
		this.keypadButton4 = keypadButton4;
		this.keypadButton5 = keypadButton5;
		this.keypadButton6 = keypadButton6;
		this.keypadButton7 = keypadButton7;
		this.keypadButton8 = keypadButton8;
		this.keypadButton9 = keypadButton9;
		this.keypadButton10 = keypadButton10;
		this.keypadButton11 = keypadButton11;
		this.keypadButton12 = keypadButton12;
		this.keypadButton13 = keypadButton13;
		this.secondInput = secondInput;
		this.submitButton = submitButton;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_ESCAPE == keyCode
				|| KeyEvent.KEYCODE_BACK == keyCode
				|| KeyEvent.KEYCODE_ESCAPE == keyCode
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
				
				PtFacade.phoneField = this.firstInput;
				this.firstInput.setFocusable(false);
				this.keypadButton1.setFocusable(true);
				this.keypadButton2.setFocusable(true);
				this.keypadButton3.setFocusable(true);
				this.keypadButton3.requestFocus();
				this.keypadButton4.setFocusable(true);
				this.keypadButton5.setFocusable(true);
				this.keypadButton6.setFocusable(true);
				this.keypadButton7.setFocusable(true);
				this.keypadButton8.setFocusable(true);
				this.keypadButton9.setFocusable(true);
				this.keypadButton10.setFocusable(true);
				this.keypadButton11.setFocusable(true);
				this.keypadButton12.setFocusable(true);
				this.keypadButton13.setFocusable(true);
				
				PtFacade.verifyButton.setFocusable(false);
				this.secondInput.setFocusable(false);
				this.firstInput.setFocusable(false);
				this.submitButton.setFocusable(false);
				return true;
			}
		}
		return false;
	}

}
