/*
 * Appends the digit 1 to the shared static phone field on each click while it holds fewer than 11
 * characters. It then resizes the text by screen level and colors it with a fixed RGB value.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * 数字按键1的Click事件.
 *
 */
class OneKeyClickListener implements View.OnClickListener {
    
    OneKeyClickListener(PtFacade ptFacade) {
        this.facade = ptFacade;
    }
    
    private final PtFacade facade;

    @Override
    public void onClick(View view) {
        if (PtFacade.phoneField != null) {
            String phoneNumOriginal = PtFacade.phoneField.getText()
                    .toString();
            // Example: "1380013800" has 10 characters and becomes 11 characters long; any later
            // click is ignored.
            if (phoneNumOriginal.length() < 11) {
                // Sizes are 42, 28 or 18 px by level. An unmatched level keeps the current size.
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
                PtFacade.phoneField.setText(phoneNumOriginal + "1");
                PtFacade.phoneField.setTextColor(Color.rgb(137, 45, 242));
            }
        }
    }
}
