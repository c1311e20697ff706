/*
 * On focus gain, the view gets the focused drawable and the current text of the shared phone field
 * is passed to PhoneNumStore together with the activity. The phone field then gets the edit_bk_2
 * background. On focus loss, the view's background becomes transparent.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.View;

/**
 * 获得焦点时保存手机号的事件监听.
 *
 */
class PhoneFocusStoreListener implements View.OnFocusChangeListener {
    
    PhoneFocusStoreListener(PtFacade ptFacade) {
        this.facade = ptFacade;
    }
    
    private final PtFacade facade;

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            view.setBackgroundResource(facade.activity.getResources()
                    .getIdentifier("pt_payment_phone_num_focus", "drawable",
                                    facade.getAppPackageName()));
            // The typed phone number is saved. Nothing is written when there is no phone field.
            if (PtFacade.phoneField != null) {
                // The save runs on every focus gain and stores whatever text is present at that
                // moment, an empty one included.
                PhoneNumStore.savePhoneNum(facade.activity, PtFacade.phoneField.getText().toString());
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
