/*
 * Shows the pt_payment_phone_num_down drawable while D-pad centre or Enter is held, and restores
 * pt_payment_phone_num_focus on release. Other keys are ignored.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class PhoneNumKeyListener implements OnKeyListener {

	final PtFacade facade;

	PhoneNumKeyListener(PtFacade facade) {
		this.facade = facade;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				v.setBackgroundResource(facade.activity.getResources().getIdentifier("pt_payment_phone_num_down", "drawable", facade.getAppPackageName()));
			} else if (KeyEvent.ACTION_UP == event.getAction()) {
				v.setBackgroundResource(facade.activity.getResources().getIdentifier("pt_payment_phone_num_focus", "drawable", facade.getAppPackageName()));
			}
		}
		// Returning false leaves the key unconsumed, so the view still handles it, including its
		// click.
		return false;
	}
}
