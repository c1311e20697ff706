package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Touch handler for the submit button. It shows the button's cover, hides the other covers and
 * takes D-pad focus off the keypad and back onto the form.
 */
class SubmitTouchListener implements View.OnTouchListener {
	final PtFacade facade;
	private final Button huafeiTab;
	private final Button wechatTab;
	private final Button alipayTab;
	private final ImageView phoneCover;
	private final ImageView codeCover;
	private final Button verifyCover;
	private final Button submitCover;
	private final Button submitButton;
	private final Button[] keypadButtons;

	SubmitTouchListener(PtFacade facade, Button huafeiTab, Button wechatTab, Button alipayTab,
			ImageView phoneCover, ImageView codeCover, Button verifyCover, Button submitCover,
			Button submitButton, Button... keypadButtons) {
		this.facade = facade;
		this.huafeiTab = huafeiTab;
		this.wechatTab = wechatTab;
		this.alipayTab = alipayTab;
		this.phoneCover = phoneCover;
		this.codeCover = codeCover;
		this.verifyCover = verifyCover;
		this.submitCover = submitCover;
		this.submitButton = submitButton;
		this.keypadButtons = keypadButtons;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Clearing all three tab backgrounds drops the tab highlight while the form is in use.
		huafeiTab.setBackgroundColor(Color.TRANSPARENT);
		wechatTab.setBackgroundColor(Color.TRANSPARENT);
		alipayTab.setBackgroundColor(Color.TRANSPARENT);
		// Only one cover shows at a time, and here it is the submit cover.
		submitCover.setVisibility(View.VISIBLE);
		phoneCover.setVisibility(View.INVISIBLE);
		codeCover.setVisibility(View.INVISIBLE);
		verifyCover.setVisibility(View.INVISIBLE);
		// The huafei tab is left as it is, so it may stay focusable.
		wechatTab.setFocusable(false);
		alipayTab.setFocusable(false);
		PtFacade.verifyButton.setFocusable(true);
		// keypadButtons comes from varargs, so an empty array leaves the keypad's focus unchanged.
		for (Button key : keypadButtons) {
			key.setFocusable(false);
		}
		submitButton.setFocusable(true);
		// Returning false leaves the touch unconsumed, so the button's click listener still fires.
		return false;
	}
}
