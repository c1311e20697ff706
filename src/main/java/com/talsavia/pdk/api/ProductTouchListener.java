/*
 * Touch handler for a product entry. Each touch highlights the touched view, shows the total for
 * product and quantity in priceLabel, leaves pageTwo as the only visible page and sets leftButton
 * and rightButton to transparent. It returns true, so every touch action (down, move, up) is
 * consumed and reruns these updates.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class ProductTouchListener implements View.OnTouchListener {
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
     * In this constructor the pages come before the buttons, the reverse of
     * ProductTouchAltListener, so callers must keep the argument order straight.
     */
    ProductTouchListener(PtFacade facade, int highlightRes,
                       TextView priceLabel, PtProduct product, int quantity,
                       View pageOne, View pageTwo, View pageThree, Button leftButton,
                       Button rightButton) {
      this.facade = facade;
      this.highlightRes = highlightRes;
      this.priceLabel = priceLabel;
      this.product = product;
      this.quantity = quantity;
      this.pageOne = pageOne;
      this.pageTwo = pageTwo;
      this.pageThree = pageThree;
      this.leftButton = leftButton;
      this.rightButton = rightButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      v.setBackgroundResource(highlightRes);
      // For example, a price of 300 with quantity 5 gives 1500 / 100.0 = 15.0, shown as "￥ 15.0元".
      priceLabel.setText("￥ " + product.getPrice() * quantity / 100.0 + "元");
      pageOne.setVisibility(View.INVISIBLE);
      pageTwo.setVisibility(View.VISIBLE);
      pageThree.setVisibility(View.INVISIBLE);
      // Only the two buttons are reset to transparent. The touched view keeps its highlight after
      // the handler returns.
      leftButton.setBackgroundColor(Color.TRANSPARENT);
      rightButton.setBackgroundColor(Color.TRANSPARENT);
      return true;
    }
}
