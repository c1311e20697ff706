/*
 * On focus gain, removes two given buttons from the focus order, sets the view's focused drawable,
 * and switches the static phone field to its alternate background. On focus loss, the view becomes
 * transparent. The two buttons are not made focusable again here.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class NumpadFocusListener implements View.OnFocusChangeListener
{

    NumpadFocusListener( PtFacade facade, Button firstButton, Button secondButton )
    {
        this.facade = facade;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    final PtFacade facade;
    private final Button firstButton;
    private final Button secondButton;

    @Override
    public void onFocusChange( View v, boolean hasFocus )
    {
        if( hasFocus )
        {
            firstButton.setFocusable( false );
            secondButton.setFocusable( false );
            v.setBackgroundResource( facade.activity.getResources().getIdentifier( "pt_payment_phone_num_focus",
                    "drawable", facade.getAppPackageName() ) );
            if( PtFacade.phoneField != null )
            {
                // This lookup goes through the static PtFacade.resources, while the view's
                // drawable comes from the activity's resources.
                PtFacade.phoneField.setBackgroundResource( PtFacade.resources.getIdentifier(
                        "pt_payment_phone_num_edit_bk_2", "drawable", facade.getAppPackageName() ) );
            }
        }
        else
        {
            // Only the view is reset; the phone field keeps the alternate drawable.
            v.setBackgroundColor( Color.TRANSPARENT );
        }

    }

}
