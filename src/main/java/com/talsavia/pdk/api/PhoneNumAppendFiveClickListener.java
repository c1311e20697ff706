/*
 * Click handler that appends the digit 5 to the shared PtFacade.phoneField while it holds fewer
 * than 11 characters. Before appending, it sets a pixel text size chosen from
 * PtFacade.screenLevel, and afterwards it applies a fixed RGB text colour.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;

class PhoneNumAppendFiveClickListener implements OnClickListener {

	final PtFacade facade;

	PhoneNumAppendFiveClickListener(PtFacade facade) {
		this.facade = facade;
	}

	@Override
	public void onClick(View v) {
		if (PtFacade.phoneField != null) {
			String phoneStr = PtFacade.phoneField.getText().toString();
			// With 10 characters, one click makes 11 and later clicks do nothing. A screenLevel
			// matching no level, such as 0, leaves the size unchanged.
			if (phoneStr.length() < 11) {
				if (AppDisplayUtils.HIGH_LEVEL == PtFacade.screenLevel) {
					PtFacade.phoneField.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
				} else if (AppDisplayUtils.MID_LEVEL == PtFacade.screenLevel) {
					PtFacade.phoneField.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
				} else if (AppDisplayUtils.LOW_LEVEL == PtFacade.screenLevel) {
					PtFacade.phoneField.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18);
				}

				// String concatenation, so "138" becomes "1385".
				PtFacade.phoneField.setText(phoneStr + 5);
				PtFacade.phoneField.setTextColor(Color.rgb(137, 45, 242));
			}
		}
	}
}
