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
            // Focus shows the focus drawable on this view and the second edit background on the
            // shared phone field.
            view.setBackgroundResource(facade.activity.getResources()
                    .getIdentifier("pt_payment_phone_num_focus", "drawable",
                                    facade.getAppPackageName()));
            // The stored phone number is read and written back unchanged. Nothing is written when
            // it is null.
            String phoneNum = PhoneNumStore.getPhoneNum(facade.activity);
            if (phoneNum != null) {
                PhoneNumStore.savePhoneNum(facade.activity, phoneNum);
            }
            if (PtFacade.phoneField != null) {
                PtFacade.phoneField
                        .setBackgroundResource(facade.resources.getIdentifier(
                                                       "pt_payment_phone_num_edit_bk_2", "drawable",
                                                       facade.getAppPackageName()));
            }
        } else {
            // Losing focus only clears this view's background.
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
