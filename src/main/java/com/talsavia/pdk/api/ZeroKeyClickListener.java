/*
 * Appends the digit 0 to the shared static phone field when clicked, as long as it holds fewer
 * than 11 characters. It then resizes the text by screen level and sets a fixed RGB text color.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * 数字按键0的Click事件.
 *
 */
class ZeroKeyClickListener implements View.OnClickListener {
    
    ZeroKeyClickListener(PtFacade ptFacade) {
        this.facade = ptFacade;
    }
    
    private final PtFacade facade;

    @Override
    public void onClick(View view) {
        if (PtFacade.phoneField != null) {
            String phoneNumOriginal = PtFacade.phoneField.getText()
                    .toString();
            // Example: an empty field becomes "0", and 11 characters is the cap, after which
            // clicks do nothing.
            if (phoneNumOriginal.length() < 11) {
                // Sizes are 42, 28 or 18 px by level. A level matching none of the three leaves
                // the size unchanged.
                if (AppDisplayUtils.HIGH_LEVEL == PtFacade.screenLevel) {
                    PtFacade.phoneField
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
                } else if (AppDisplayUtils.MID_LEVEL == PtFacade.screenLevel) {
                    PtFacade.phoneField
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
                } else if (AppDisplayUtils.LOW_LEVEL == PtFacade.screenLevel) {
                    PtFacade.phoneField
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, 18);
                }
                PtFacade.phoneField.setText(phoneNumOriginal + "0");
                PtFacade.phoneField.setTextColor(Color.rgb(137, 45, 242));
            }
        }
    }
}
