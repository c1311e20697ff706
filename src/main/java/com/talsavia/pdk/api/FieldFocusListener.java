/*
 * Marks focus visually. On gaining focus, the view gets a focused drawable, and the static phone
 * field, if set, gets its alternate background. On losing focus, the view turns transparent while
 * the phone field keeps whatever background it had.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.View;

class FieldFocusListener implements View.OnFocusChangeListener
{

    FieldFocusListener( PtFacade facade )
    {
        this.facade = facade;
    }

    final PtFacade facade;

    @Override
    public void onFocusChange( View v, boolean hasFocus )
    {
        if( hasFocus )
        {
            v.setBackgroundResource( facade.activity.getResources().
                    getIdentifier( "pt_payment_phone_num_focus", "drawable", facade.getAppPackageName() ) );

            if( PtFacade.phoneField != null )
            {
                PtFacade.phoneField.setBackgroundResource( PtFacade.resources.getIdentifier(
                        "pt_payment_phone_num_edit_bk_2", "drawable", facade.getAppPackageName() ) );
            }
        }
        else
        {
            v.setBackgroundColor( Color.TRANSPARENT );

        }

    }

}
