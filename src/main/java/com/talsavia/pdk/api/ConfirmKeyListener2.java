package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handles the confirm keys (centre and enter). It swaps the pressed background and never consumes
 * the key.
 */
class ConfirmKeyListener2 implements View.OnKeyListener
{
    ConfirmKeyListener2( PtFacade outerThis )
    {
        facade = outerThis;
    }

    final PtFacade facade;
    @Override
    public boolean onKey( View v, int keyCode, KeyEvent event )
    {

        if( KeyEvent.KEYCODE_DPAD_CENTER == keyCode || KeyEvent.KEYCODE_ENTER == keyCode )
        {
            // KeyEvent.getAction is compared against MotionEvent constants. ACTION_DOWN and
            // ACTION_UP have the same values, 0 and 1, in both classes.
            if( event.getAction() == MotionEvent.ACTION_DOWN )
            {
                v.setBackgroundResource( facade.activity.getResources().
                        getIdentifier( "pt_payment_phone_num_down", "drawable", facade.getAppPackageName()) );
            }
            else if( MotionEvent.ACTION_UP == event.getAction() )
            {
                v.setBackgroundResource( facade.activity.getResources().
                        getIdentifier( "pt_payment_phone_num_focus", "drawable", facade.getAppPackageName()) );
            }
        }
        return false;
    }

}
