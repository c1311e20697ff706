/*
 * When the view gains focus, it gets the pt_payment_phone_num_focus drawable and the shared phone
 * field gets pt_payment_phone_num_edit_bk_2. When focus is lost, only the view turns transparent.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnFocusChangeListener;

class PhoneNumFocusListener implements OnFocusChangeListener {

	final PtFacade facade;

	PhoneNumFocusListener(PtFacade facade) {
		this.facade = facade;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// getIdentifier returns 0 for an unknown name, and a resource id of 0 clears the
			// background.
			v.setBackgroundResource(facade.activity.getResources().getIdentifier("pt_payment_phone_num_focus", "drawable", facade.getAppPackageName()));

			if (PtFacade.phoneField != null) {
				PtFacade.phoneField.setBackgroundResource(PtFacade.resources.getIdentifier("pt_payment_phone_num_edit_bk_2", "drawable", facade.getAppPackageName()));
			}
		} else {
			v.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
