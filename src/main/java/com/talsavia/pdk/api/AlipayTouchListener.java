/*
 * Changes the touched view's background by touch phase, using drawables looked up by name in the
 * package that facade.getAppPackageName() returns. ACTION_DOWN gives the pressed look, and
 * ACTION_UP gives the button's resting look. Returning false leaves the event unconsumed, so click
 * handling on the same view still runs.
 */
package com.talsavia.pdk.api;

import android.view.MotionEvent;
import android.view.View;

class AlipayTouchListener implements View.OnTouchListener
{

    AlipayTouchListener( PtFacade facade )
    {
        this.facade = facade;
    }

    final PtFacade facade;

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
            v.setBackgroundResource( facade.activity.getResources().
                    getIdentifier( "pt_payment_alipay_btn_bk", "drawable", facade.getAppPackageName()) );

        }
        return false;
    }

}
