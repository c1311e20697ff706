/*
 * Key listener that treats Escape, Back, Select, or any code the facade reports as supported, as a
 * cancel. It hides the payment view, marks the facade stopped, calls the listener's onCancel if
 * one is set and consumes the key. Other keys return false.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;

class CancelKeyListener implements View.OnKeyListener {
	final PtFacade facade;
	private final PtPurchaseListener listener;
	
	CancelKeyListener(PtFacade facade, 
			final PtPurchaseListener listener) {
		this.facade = facade;
		this.listener = listener;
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
		}
		return false;
	}

}
