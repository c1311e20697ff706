/*
 * Sets a pressed drawable on the touched view at ACTION_DOWN. At ACTION_UP it makes the stored
 * button's background transparent, and that button may differ from the touched view. Returning
 * false lets click listeners still receive the event.
 */
package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class NumpadTouchListener implements View.OnTouchListener
{
    NumpadTouchListener( PtFacade facade, Button button )
    {
        this.facade = facade;
        this.button = button;
    }

    final PtFacade facade;
    private final Button button;

    @Override
    public boolean onTouch( View v, MotionEvent event )
    {
        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            v.setBackgroundResource( facade.activity.getResources().
                    getIdentifier( "pt_payment_phone_num_down", "drawable", facade.getAppPackageName()) );
        }
        else if( MotionEvent.ACTION_UP == event.getAction() )
        {
            button.setBackgroundColor( Color.TRANSPARENT );
        }
        return false;
    }
}
