/*
 * Runs a payment on click: builds the payment SDK's PayTask on the facade's activity and passes it
 * the order string given at construction, catching any exception that call throws.
 */
package com.talsavia.pdk.api;

import android.view.View;

import com.alipay.sdk.app.PayTask;

class AlipayClickListener implements View.OnClickListener
{


    AlipayClickListener( PtFacade facade, String orderInfo )
    {
        this.facade = facade;

        this.orderInfo = orderInfo;
    }

    final PtFacade facade;
    private final String orderInfo;

    @Override
    public void onClick( View v )
    {
        try
        {
            PayTask alipay = new PayTask( facade.activity );
            alipay.pay( orderInfo );
        }
        catch( Exception e )
        {
        }
    }

}
