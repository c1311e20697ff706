/*
 * When the view gains focus, this takes the two given buttons out of the focus order, gives the
 * view a focused drawable, and switches the static phone field to its alternate background. When
 * the view loses focus, its background becomes transparent. Nothing here makes the two buttons
 * focusable again.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class DigitPadFocusListener implements View.OnFocusChangeListener
{

    DigitPadFocusListener( PtFacade facade,
            Button firstButton,
            Button secondButton )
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
            this.firstButton.setFocusable( false );
            this.secondButton.setFocusable( false );
            v.setBackgroundResource( facade.activity.getResources().getIdentifier( "pt_payment_phone_num_focus",
                    "drawable", facade.getAppPackageName() ) );
            if( PtFacade.phoneField != null )
            {
                // This lookup uses the static PtFacade.resources, while the view's drawable above
                // comes from the activity's resources.
                PtFacade.phoneField.setBackgroundResource( PtFacade.resources.getIdentifier(
                        "pt_payment_phone_num_edit_bk_2", "drawable", facade.getAppPackageName() ) );
            }
        }
        else
        {
            // Only the view changes on focus loss; the phone field keeps the alternate drawable.
            v.setBackgroundColor( Color.TRANSPARENT );
        }

    }

}
