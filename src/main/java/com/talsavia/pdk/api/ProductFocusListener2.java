/*
 * Focus handler for a product entry. When the entry gains focus, it is highlighted, priceLabel
 * shows the total for product and quantity, and pageTwo becomes the only visible page. When it
 * loses focus, only the highlight is removed, so the label and pages keep the last focused entry's
 * state.
 */
package com.talsavia.pdk.api;

import android.view.View;
import android.widget.TextView;

class ProductFocusListener2 implements View.OnFocusChangeListener {
	final PtFacade facade;
	private final int highlightRes;
	private final TextView priceLabel;
	private final PtProduct product;
	private final int quantity;
	private final View pageOne;
	private final View pageTwo;
	private final View pageThree;

	ProductFocusListener2(PtFacade facade, int highlightRes, TextView priceLabel, PtProduct product, int quantity,
			View pageOne, View pageTwo, View pageThree) {
		this.facade = facade;
		this.highlightRes = highlightRes;
		this.priceLabel = priceLabel;
		this.product = product;
		this.quantity = quantity;
		this.pageOne = pageOne;
		this.pageTwo = pageTwo;
		this.pageThree = pageThree;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			v.setBackgroundResource(highlightRes);
			// The total is computed as a number before it joins the string. For example, 250 × 2 /
			// 100.0 prints as 5.0.
			priceLabel.setText("￥ " + product.getPrice() * quantity / 100.0 + "元");
			pageOne.setVisibility(View.INVISIBLE);
			pageTwo.setVisibility(View.VISIBLE);
			pageThree.setVisibility(View.INVISIBLE);
		} else {
			// A resource id of 0 removes the background.
			v.setBackgroundResource(0);
		}
	}
}
