/*
 * Gives D-pad center and Enter pressed and released looks on the view, using the down and focused
 * drawables found by name in the app package. Any other key is left alone, and every path returns
 * false, so the view's own click on center or Enter still happens.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;

class SubmitKeyListener2 implements View.OnKeyListener
{
    SubmitKeyListener2( PtFacade facade )
    {
        this.facade = facade;
    }

    final PtFacade facade;
    @Override
    public boolean onKey( View v, int keyCode, KeyEvent event )
    {
        if( KeyEvent.KEYCODE_DPAD_CENTER == keyCode || KeyEvent.KEYCODE_ENTER == keyCode )
        {
            if( event.getAction() == KeyEvent.ACTION_DOWN )
            {
                v.setBackgroundResource( facade.activity.getResources().
                        getIdentifier( "pt_payment_phone_num_down", "drawable", facade.getAppPackageName()) );
            }
            else if( KeyEvent.ACTION_UP == event.getAction() )
            {
                v.setBackgroundResource( facade.activity.getResources().
                        getIdentifier( "pt_payment_phone_num_focus", "drawable", facade.getAppPackageName()) );
            }
        }
        return false;
    }

}
