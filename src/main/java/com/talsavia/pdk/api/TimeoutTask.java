package com.talsavia.pdk.api;

import java.util.TimerTask;

/**
 * Timer task that marks a purchase request finished once its age passes the facade's timeout.
 */
class TimeoutTask extends TimerTask
{

    TimeoutTask( PtFacade.PurchaseRequest overTime )
    {
        this.state = overTime;
    }

    final PtFacade.PurchaseRequest state;

    @Override
    public void run()
    {
        // The comparison is strictly greater than. For example, with startMillis 1000 and
        // timeoutMillis 5000, the request is marked finished only after 6000.
        if( System.currentTimeMillis() - state.startMillis > PtFacade.getInstance().timeoutMillis )
        {
            state.finished = true;
        }

    }

}
