/*
 * On gaining focus, the view shows the focused drawable and the shared static phone field is set
 * to the edit_bk_2 background. On losing focus, the view's background becomes transparent. The
 * phone field step is skipped when none is set.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.View;

/**
 * 按钮获得焦点的事件监听.
 *
 */
class PhoneFocusListener implements View.OnFocusChangeListener {
    PhoneFocusListener(PtFacade ptFacade) {
        this.facade = ptFacade;
    }
    
    private final PtFacade facade;

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            // The drawable is found by name in the app package through the activity's resources.
            view.setBackgroundResource(facade.activity.getResources()
                    .getIdentifier("pt_payment_phone_num_focus", "drawable",
                                    facade.getAppPackageName()));
            if (PtFacade.phoneField != null) {
                PtFacade.phoneField
                        .setBackgroundResource(facade.resources.getIdentifier(
                                                       "pt_payment_phone_num_edit_bk_2", "drawable",
                                                       facade.getAppPackageName()));
            }
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
