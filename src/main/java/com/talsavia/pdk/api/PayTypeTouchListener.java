/*
 * Touch handler that switches the payment screen to the huafeiFrame page. Each touch highlights
 * the touched view, writes the total price into priceLabel, clears the WeChat and Alipay tab
 * highlights and shows huafeiFrame over the other two frames. It makes the tabs, both inputs, the
 * shared static PtFacade.verifyButton and the submit button focusable, and takes every keypad key
 * out of focus. Finally it hides the four cover images, so the fields and buttons beneath them
 * show.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Touch handler for a payment-type entry. It shows the phone-bill page and moves D-pad focus to
 * that page's controls.
 */
class PayTypeTouchListener implements View.OnTouchListener {
	final PtFacade facade;
	private final int highlightRes;
	private final Button wechatTab;
	private final Button alipayTab;
	private final Button submitButton;
	private final Button verifyButtonCover;
	private final Button submitButtonCover;
	private final EditText phoneInput;
	private final EditText codeInput;
	private final View huafeiFrame;
	private final View wechatFrame;
	private final View alipayFrame;
	private final PtProduct product;
	private final int quantity;
	private final TextView priceLabel;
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
	private final ImageView verifyFieldCover;
	private final ImageView phoneFieldCover;

	/**
	 * Only stores the references. Product and quantity are fixed for each listener, so every touch
	 * writes the same total.
	 */
	PayTypeTouchListener(PtFacade facade, int highlightRes, TextView priceLabel, PtProduct product, int quantity, Button wechatTab, Button alipayTab, View huafeiFrame,
			View wechatFrame, View alipayFrame, EditText phoneInput, EditText codeInput,
			Button submitButton, Button zeroButton, Button oneButton,
			Button twoButton, Button threeButton, Button fourButton, Button fiveButton, 
			Button sixButton, Button sevenButton, Button eightButton, Button nineButton, 
			Button deleteButton, Button completeButton, ImageView verifyFieldCover, ImageView phoneFieldCover, Button verifyButtonCover,
			Button submitButtonCover) {// 构造函数
		this.facade = facade;
		this.highlightRes = highlightRes;
		this.priceLabel = priceLabel;
		this.product = product;
		this.quantity = quantity;
		this.wechatTab = wechatTab;
		this.alipayTab = alipayTab;
		this.huafeiFrame = huafeiFrame;
		this.wechatFrame = wechatFrame;
		this.alipayFrame = alipayFrame;
		this.phoneInput = phoneInput;
		this.codeInput = codeInput;
		this.submitButton = submitButton;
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
		this.verifyFieldCover = verifyFieldCover;
		this.phoneFieldCover = phoneFieldCover;
		this.verifyButtonCover = verifyButtonCover;
		this.submitButtonCover = submitButtonCover;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// highlightRes is a drawable resource id set as the touched view's background, and nothing
		// in this class clears it.
		v.setBackgroundResource(highlightRes);
		// The price is in cents, for example 1000 × 1 / 100.0 gives 10.0.
		priceLabel.setText("￥ " + product.getPrice() * quantity / 100.0 + "元");
		// Clears both tab highlights, so only the touched view stays marked.
		wechatTab.setBackgroundColor(Color.TRANSPARENT);
		alipayTab.setBackgroundColor(Color.TRANSPARENT);
		huafeiFrame.setVisibility(View.VISIBLE);
		wechatFrame.setVisibility(View.INVISIBLE);
		alipayFrame.setVisibility(View.INVISIBLE);
		// These six controls become the page's D-pad route once huafeiFrame is visible.
		// verifyButton is static, so this setting also affects the other listeners that toggle it.
		wechatTab.setFocusable(true);
		alipayTab.setFocusable(true);
		phoneInput.setFocusable(true);
		codeInput.setFocusable(true);
		PtFacade.verifyButton.setFocusable(true);
		submitButton.setFocusable(true);
		// Turning off focus on the keypad keys keeps D-pad navigation off the keypad until it is
		// entered.
		zeroButton.setFocusable(false);
		oneButton.setFocusable(false);
		// oneButton was made non-focusable on the line above, so this focus request has no
		// focusable target.
		oneButton.requestFocus();
		twoButton.setFocusable(false);
		threeButton.setFocusable(false);
		fourButton.setFocusable(false);
		fiveButton.setFocusable(false);
		sixButton.setFocusable(false);
		sevenButton.setFocusable(false);
		eightButton.setFocusable(false);
		nineButton.setFocusable(false);
		deleteButton.setFocusable(false);
		completeButton.setFocusable(false);
		// Hiding the covers shows the underlying fields and buttons, which were made focusable
		// above.
		verifyFieldCover.setVisibility(View.INVISIBLE);
		phoneFieldCover.setVisibility(View.INVISIBLE);
		verifyButtonCover.setVisibility(View.INVISIBLE);
		submitButtonCover.setVisibility(View.INVISIBLE);
		// Returning true consumes each touch action, so down, move and up each rerun the full
		// switch.
		return true;
	}
}
