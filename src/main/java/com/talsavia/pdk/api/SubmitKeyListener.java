/*
 * Sets the pressed drawable on the view while Center or Enter is held down and the focused
 * drawable on release. Both drawables are looked up by name in the app package. The method never
 * consumes a key, so default handling, including the click, still runs.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;

/**
 * 按钮的confirm事件.
 *
 */
class SubmitKeyListener implements View.OnKeyListener {
    
    /**
     * The facade supplies the activity resources and package name used by onKey.
     */
    SubmitKeyListener(PtFacade ptFacade) {
        this.facade = ptFacade;
    }
    
    private final PtFacade facade;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if ((KeyEvent.KEYCODE_DPAD_CENTER == keyCode)
                || (KeyEvent.KEYCODE_ENTER == keyCode)) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                view.setBackgroundResource(facade.activity.getResources()
                        .getIdentifier("pt_payment_phone_num_down",
                                        "drawable", facade.getAppPackageName()));
            } else if (KeyEvent.ACTION_UP == keyEvent
                    .getAction()) {
                view.setBackgroundResource(facade.activity.getResources()
                        .getIdentifier("pt_payment_phone_num_focus",
                                        "drawable", facade.getAppPackageName()));
            }
        }
        return false;
    }
}
