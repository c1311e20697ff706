/*
 * Touch handler for a product entry. Each touch highlights the touched view, puts the total for
 * product and quantity into priceLabel, sets leftButton and rightButton to transparent, and leaves
 * pageThree as the only visible page. It returns true, so every touch action (down, move, up) is
 * consumed and repeats the same updates.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class ProductTouchAltListener implements View.OnTouchListener {
    final PtFacade facade;
    private final int highlightRes;
    private final TextView priceLabel;
    private final PtProduct product;
    private final int quantity;
    private final View pageOne;
    private final View pageTwo;
    private final View pageThree;
    private final Button leftButton;
    private final Button rightButton;

    /**
     * In this constructor the two buttons come before the three pages, the reverse of
     * ProductTouchListener, so callers must keep the argument order straight.
     */
    ProductTouchAltListener(PtFacade facade, int highlightRes,
                       TextView priceLabel, PtProduct product, int quantity, Button leftButton,
          			 	Button rightButton, View pageOne, View pageTwo, View pageThree) {
      this.facade = facade;
      this.highlightRes = highlightRes;
      this.priceLabel = priceLabel;
      this.product = product;
      this.quantity = quantity;
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.pageOne = pageOne;
      this.pageTwo = pageTwo;
      this.pageThree = pageThree;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      v.setBackgroundResource(highlightRes);
      // For example, a price of 1200 with quantity 2 gives 2400 / 100.0 = 24.0, shown as "￥
      // 24.0元".
      priceLabel.setText("￥ " + product.getPrice() * quantity / 100.0 + "元");
      // Only the two buttons are reset here. The highlight on the touched view stays until other
      // code changes it.
      leftButton.setBackgroundColor(Color.TRANSPARENT);
      rightButton.setBackgroundColor(Color.TRANSPARENT);
      pageOne.setVisibility(View.INVISIBLE);
      pageTwo.setVisibility(View.INVISIBLE);
      pageThree.setVisibility(View.VISIBLE);
      return true;
    }
}
