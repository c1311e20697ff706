/*
 * On touch-down, sets the touched view's background to pt_payment_phone_num_down. On touch-up,
 * clears the background of the button passed in, which need not be the touched view.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

class PhoneNumTouchListener2 implements OnTouchListener {

	final PtFacade facade;
	private final Button button;

	PhoneNumTouchListener2(PtFacade facade, Button button) {
		this.facade = facade;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(facade.activity.getResources().getIdentifier("pt_payment_phone_num_down", "drawable", facade.getAppPackageName()));
		} else if (MotionEvent.ACTION_UP == (event.getAction())) {
			button.setBackgroundColor(Color.TRANSPARENT);
		}

		// Returning false lets the view's own touch and click handling still receive the event.
		return false;
	}
}
