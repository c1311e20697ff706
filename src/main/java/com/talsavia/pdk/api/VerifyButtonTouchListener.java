package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Touch handler for the get-code button. It shows the button's cover, hides the other covers and
 * takes D-pad focus off the keypad and back onto the form.
 */
class VerifyButtonTouchListener implements View.OnTouchListener {
	final PtFacade facade;
	private final Button huafeiTab;
	private final Button wechatTab;
	private final Button alipayTab;
	private final ImageView phoneCover;
	private final ImageView codeCover;
	private final Button submitCover;
	private final Button verifyCover;
	private final EditText codeEdit;
	private final EditText phoneEdit;
	private final Button[] keypadButtons;

	VerifyButtonTouchListener(PtFacade facade, Button huafeiTab, Button wechatTab, Button alipayTab,
			ImageView phoneCover, ImageView codeCover, Button submitCover, Button verifyCover,
			EditText codeEdit, EditText phoneEdit, Button... keypadButtons) {
		this.facade = facade;
		this.huafeiTab = huafeiTab;
		this.wechatTab = wechatTab;
		this.alipayTab = alipayTab;
		this.phoneCover = phoneCover;
		this.codeCover = codeCover;
		this.submitCover = submitCover;
		this.verifyCover = verifyCover;
		this.codeEdit = codeEdit;
		this.phoneEdit = phoneEdit;
		this.keypadButtons = keypadButtons;
	}

	/**
	 * Runs for every touch event. Each run applies the same settings.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Clearing all three tab backgrounds drops the tab highlight while the form is in use.
		huafeiTab.setBackgroundColor(Color.TRANSPARENT);
		wechatTab.setBackgroundColor(Color.TRANSPARENT);
		alipayTab.setBackgroundColor(Color.TRANSPARENT);
		// Only one cover shows at a time, and here it is the get-code cover.
		verifyCover.setVisibility(View.VISIBLE);
		phoneCover.setVisibility(View.INVISIBLE);
		codeCover.setVisibility(View.INVISIBLE);
		submitCover.setVisibility(View.INVISIBLE);
		wechatTab.setFocusable(false);
		alipayTab.setFocusable(false);
		// Both text fields stay reachable by D-pad after the keypad loses focus.
		phoneEdit.setFocusable(true);
		codeEdit.setFocusable(true);
		// keypadButtons comes from varargs, so an empty array leaves the keypad's focus unchanged.
		for (Button key : keypadButtons) {
			key.setFocusable(false);
		}
		// v is the touched view, the get-code button itself, not a field of this listener.
		v.setFocusable(true);
		// Returning false leaves the touch unconsumed, so the button's click listener still fires.
		return false;
	}
}
