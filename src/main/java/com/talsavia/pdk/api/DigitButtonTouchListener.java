/*
 * On touch down, the touched view gets the pressed drawable. On touch up, the button stored at
 * construction is cleared to a transparent color. Other actions, such as move or cancel, change
 * nothing.
 */
package com.talsavia.pdk.api;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * 按钮的touch事件.
 *
 */
class DigitButtonTouchListener implements View.OnTouchListener {
    
    private final Button button;

    DigitButtonTouchListener(PtFacade ptFacade, Button button) {
        this.facade = ptFacade;
        this.button = button;
    }
    
    private final PtFacade facade;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundResource(facade.activity.getResources()
                    .getIdentifier("pt_payment_phone_num_down", "drawable",
                                    facade.getAppPackageName()));
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            button.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
