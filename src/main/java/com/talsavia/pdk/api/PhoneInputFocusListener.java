/*
 * When the view gains focus, it shows a fixed hint in hintView and makes the two payment tabs
 * unfocusable. It then applies the focused drawable to the view and the edit_bk_2 background to
 * the shared phone field. Losing focus only clears the view's background, so the hint text and the
 * tabs' state are kept.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 获得焦点时显示输入提示的事件监听.
 *
 */
class PhoneInputFocusListener implements View.OnFocusChangeListener {
    
    private final TextView hintView;
    
    private final Button alipayTab;
    
    private final Button wechatTab;
    
    PhoneInputFocusListener(PtFacade ptFacade,
            TextView hintView, Button alipayTab, Button wechatTab) {
        this.facade = ptFacade;
        this.hintView = hintView;
        this.alipayTab = alipayTab;
        this.wechatTab = wechatTab;
    }
    
    private final PtFacade facade;

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            hintView.setText("*输入结束后，请按完成*");
            // Making the tabs unfocusable keeps D-pad moves from reaching them; losing focus does
            // not undo this.
            alipayTab.setFocusable(false);
            wechatTab.setFocusable(false);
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
