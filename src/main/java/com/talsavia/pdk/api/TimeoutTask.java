package com.talsavia.pdk.api;

import java.util.TimerTask;

/**
 * Timer task that marks a purchase request finished once its age passes the facade's timeout.
 */
class TimeoutTask extends TimerTask
{

    TimeoutTask( PtFacade.PurchaseRequest request )
    {
        this.request = request;
    }

    final PtFacade.PurchaseRequest request;

    @Override
    public void run()
    {
        // The comparison is strictly greater than. For example, with startMillis 1000 and
        // timeoutMillis 5000, the request is marked finished only after 6000.
        if( System.currentTimeMillis() - request.startMillis > PtFacade.getInstance().timeoutMillis )
        {
            request.finished = true;
        }

    }

}
