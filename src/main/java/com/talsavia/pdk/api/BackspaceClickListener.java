/*
 * Removes the last character of the shared static phone field each time the key is clicked. Once
 * the field is empty, it shrinks the text to a smaller pixel size chosen by the shared screen
 * level. Nothing happens when no phone field has been set.
 */
package com.talsavia.pdk.api;

import android.util.TypedValue;
import android.view.View;

/**
 * 退格键的Click事件.
 *
 */
class BackspaceClickListener implements View.OnClickListener {
    
    BackspaceClickListener(PtFacade ptFacade) {
        this.facade = ptFacade;
    }
    
    private final PtFacade facade;

    @Override
    public void onClick(View view) {
        if (PtFacade.phoneField != null) {
            String phoneNumOriginal = PtFacade.phoneField.getText()
                    .toString();
            // Deleting the range length-1 to length drops exactly one trailing character, and an
            // already empty field is left as it is.
            if (phoneNumOriginal != null && phoneNumOriginal.length() > 0) {
                PtFacade.phoneField.getText().delete(
                        phoneNumOriginal.length() - 1,
                        phoneNumOriginal.length());
            }
            // Example: "1" becomes "", so the size drops to 24, 16 or 10 px by level. A level
            // matching none of the three leaves the size unchanged.
            if (PtFacade.phoneField.getText().toString().length() == 0) {
                if (AppDisplayUtils.HIGH_LEVEL == PtFacade.screenLevel) {
                    PtFacade.phoneField
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
                } else if (AppDisplayUtils.MID_LEVEL == PtFacade.screenLevel) {
                    PtFacade.phoneField
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
                } else if (AppDisplayUtils.LOW_LEVEL == PtFacade.screenLevel) {
                    PtFacade.phoneField
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
                }
            }
        }
    }
}
