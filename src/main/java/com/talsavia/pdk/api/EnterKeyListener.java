/*
 * Gives D-pad center and Enter visual feedback on the view. Key down shows the pressed drawable,
 * and key up shows the focused drawable, both resolved by name in the app package. Every other key
 * passes through untouched, and false is always returned, so the framework still treats center and
 * Enter as a click.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener
{
    EnterKeyListener( PtFacade facade )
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
