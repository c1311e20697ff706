package com.talsavia.pdk.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Touch feedback for a keypad key. Release clears the stored button, which must be the touched
 * view.
 */
class KeypadTouchListener implements View.OnTouchListener
{
    KeypadTouchListener( PtFacade facade, Button button )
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
            // Clears the stored button, not v.
            button.setBackgroundColor( Color.TRANSPARENT );
        }
        return false;
    }
}
