package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Touch handler for a payment-type entry. It shows page one and moves D-pad focus to that page's
 * controls.
 */
class PayTypeTouchListener implements View.OnTouchListener {
	final PtFacade facade;
	private final int highlightRes;
	private final Button firstTab;
	private final Button secondTab;
	private final Button cardButton;
	private final Button confirmButton;
	private final Button backButton;
	private final EditText amountInput;
	private final EditText nameInput;
	private final View pageOne;
	private final View pageTwo;
	private final View pageThree;
	private final PtProduct product;
	private final int quantity;
	private final TextView priceLabel;
	private final Button wechatButton;
	private final Button alipayButton;
	private final Button bankButton;
	private final Button smsButton;
	private final Button qqButton;
	private final Button coinButton;
	private final Button giftButton;
	private final Button voucherButton;
	private final Button closeButton;
	private final Button mobileButton;
	private final Button webButton;
	private final Button hintButton;
	private final ImageView qrImage;
	private final ImageView logoImage;

	PayTypeTouchListener(PtFacade facade, int highlightRes, TextView priceLabel, PtProduct product, int quantity, Button firstTab, Button secondTab, View pageOne,
			View pageTwo, View pageThree, EditText amountInput, EditText nameInput,
			Button cardButton, Button wechatButton, Button alipayButton,
			Button bankButton, Button smsButton, Button qqButton, Button coinButton, 
			Button giftButton, Button voucherButton, Button closeButton, Button mobileButton, 
			Button webButton, Button hintButton, ImageView qrImage, ImageView logoImage, Button confirmButton,
			Button backButton) {// 构造函数
		this.facade = facade;
		this.highlightRes = highlightRes;
		this.priceLabel = priceLabel;
		this.product = product;
		this.quantity = quantity;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.pageOne = pageOne;
		this.pageTwo = pageTwo;
		this.pageThree = pageThree;
		this.amountInput = amountInput;
		this.nameInput = nameInput;
		this.cardButton = cardButton;
		this.wechatButton = wechatButton;
		this.alipayButton = alipayButton;
		this.bankButton = bankButton;
		this.smsButton = smsButton;
		this.qqButton = qqButton;
		this.coinButton = coinButton;
		this.giftButton = giftButton;
		this.voucherButton = voucherButton;
		this.closeButton = closeButton;
		this.mobileButton = mobileButton;
		this.webButton = webButton;
		this.hintButton = hintButton;
		this.qrImage = qrImage;
		this.logoImage = logoImage;
		this.confirmButton = confirmButton;
		this.backButton = backButton;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.setBackgroundResource(highlightRes);
		// The price is in cents, for example 1000 × 1 / 100.0 gives 10.0.
		priceLabel.setText("￥ " + product.getPrice() * quantity / 100.0 + "元");
		firstTab.setBackgroundColor(Color.TRANSPARENT);
		secondTab.setBackgroundColor(Color.TRANSPARENT);
		pageOne.setVisibility(View.VISIBLE);
		pageTwo.setVisibility(View.INVISIBLE);
		pageThree.setVisibility(View.INVISIBLE);
		firstTab.setFocusable(true);
		secondTab.setFocusable(true);
		amountInput.setFocusable(true);
		nameInput.setFocusable(true);
		// A static field on PtFacade that is shared across listeners. It must be set before any
		// touch arrives, or this line throws.
		PtFacade.verifyButton.setFocusable(true);
		cardButton.setFocusable(true);
		// Turning off focus on the page-two and page-three controls keeps D-pad navigation inside
		// the visible page.
		wechatButton.setFocusable(false);
		alipayButton.setFocusable(false);
		// alipayButton was made non-focusable on the line above, so this focus request has no
		// focusable target.
		alipayButton.requestFocus();
		bankButton.setFocusable(false);
		smsButton.setFocusable(false);
		qqButton.setFocusable(false);
		coinButton.setFocusable(false);
		giftButton.setFocusable(false);
		voucherButton.setFocusable(false);
		closeButton.setFocusable(false);
		mobileButton.setFocusable(false);
		webButton.setFocusable(false);
		hintButton.setFocusable(false);
		qrImage.setVisibility(View.INVISIBLE);
		logoImage.setVisibility(View.INVISIBLE);
		confirmButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.INVISIBLE);
		// Returning true consumes every touch action, including down, move and up.
		return true;
	}
}
