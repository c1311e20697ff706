/*
 * Treats Escape, Back, Select, or any code that facade.isSupportedCode accepts as a cancel. It
 * hides the payment view, marks the PtFacade singleton stopped, then calls onCancel on the
 * purchase listener if one was given.
 */
package com.talsavia.pdk.api;

import android.view.KeyEvent;
import android.view.View;

class CancelKeyListener2 implements View.OnKeyListener
{
    CancelKeyListener2( PtFacade facade, PtPurchaseListener purchaseListener )
    {
        this.facade = facade;
        this.purchaseListener = purchaseListener;
    }

    final PtFacade facade;
    private final PtPurchaseListener purchaseListener;

    @Override
    public boolean onKey( View v, int keyCode, KeyEvent event )
    {

        // Any key action matches, since only the key code is tested.
        if(
        KeyEvent.KEYCODE_ESCAPE == keyCode || KeyEvent.KEYCODE_BACK == keyCode
                || KeyEvent.KEYCODE_BUTTON_SELECT == keyCode
                || facade.isSupportedCode( keyCode )
                )
        {
            PtFacade.getInstance().hidePaymentView();

            PtFacade.getInstance().setStopped( true );
            if( purchaseListener != null )
            {
                purchaseListener.onCancel();
            }

            // Returning true consumes the key, so the view's default handling of it does not also
            // run.
            return true;
        }
        return false;
    }

}
