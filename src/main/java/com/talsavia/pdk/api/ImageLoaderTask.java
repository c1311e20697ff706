/*
 * Fetches a stream through facade.downloadStream, retrying up to three times at 300 ms intervals,
 * and decodes it into the static PtFacade.wechatQrDrawable. It then notifies the handler so code
 * on the handler's thread knows the drawable is set.
 */
package com.talsavia.pdk.api;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads the image at wechatQrUrl into the static wechatQrDrawable, then sends message 1 to
 * the handler.
 */
class ImageLoaderTask implements Runnable
{
    ImageLoaderTask( PtFacade facade, String wechatQrUrl, String alipayQrUrl, Handler handler )
    {
        this.facade = facade;
        this.wechatQrUrl = wechatQrUrl;
        this.alipayQrUrl = alipayQrUrl;
        this.handler = handler;
    }

    final PtFacade facade;
    private final String wechatQrUrl;
    private final String alipayQrUrl;
    private final Handler handler;

    @Override
    public void run()
    {

        int tryTime = 0;
        InputStream inputStream = facade.downloadStream( wechatQrUrl );
        // One first try plus at most three retries makes four downloads in all. If every one
        // returns null, nothing is stored and no message is sent.
        while( tryTime < 3 && inputStream == null )
        {
            tryTime++;
            // The log shows alipayQrUrl, while the download uses wechatQrUrl.
            PtLog.logDebug( "PtFacade getImageStreamWithRetry in retry,retry times:" + tryTime + " url:"
                    + alipayQrUrl );
            try
            {
                // An interrupt only cuts this pause short; the loop still retries.
                Thread.sleep( 300 );
            }
            catch( InterruptedException e )
            {
                e.printStackTrace();
            }
            inputStream = facade.downloadStream( wechatQrUrl );
        }
        if( inputStream != null )
        {
            // The stream is decoded in full before it is closed, and the drawable is assigned
            // before the handler is told.
            PtFacade.wechatQrDrawable = new BitmapDrawable( BitmapFactory.decodeStream( inputStream ) );
            try
            {
                inputStream.close();
            }
            catch( IOException e )
            {
                e.printStackTrace();
            }
            handler.sendEmptyMessage( 1 );
        }
    }

}
