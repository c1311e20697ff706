/*
 * Touch down sets the pressed drawable on the touched view. Touch up clears the stored button to a
 * transparent color. No other action changes anything.
 */
package com.talsavia.pdk.api;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * 按钮的touch事件.
 *
 */
class PhoneButtonTouchListener implements View.OnTouchListener {
    
    private final Button button;

    PhoneButtonTouchListener(PtFacade ptFacade, Button button) {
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
        // The event is left unconsumed, so the view still handles the click on release.
        return false;
    }
}
