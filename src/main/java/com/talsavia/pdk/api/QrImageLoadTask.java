/*
 * Downloads an image through the facade, stores it as the shared alipayQrDrawable, and then sends
 * an empty message with what equal to 2 to the given handler. The download is tried once, then up
 * to three more times with a 300 ms pause before each retry. If every try yields no stream,
 * nothing is stored and no message is sent.
 */
package com.talsavia.pdk.api;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

/**
 * 启动线程加载二维码.
 *
 */
class QrImageLoadTask implements Runnable {
    
    private final String imageUrl;
    
    private final Handler handler;
    
    QrImageLoadTask(PtFacade ptFacade,
            String imageUrl, Handler handler) {
        this.facade = ptFacade;
        this.imageUrl = imageUrl;
        this.handler = handler;
    }
    
    private final PtFacade facade;
    
    @Override
    public void run() {
        int download_retry_times = 3;
        int i = 0;
        InputStream stream = facade.downloadStream(imageUrl);
        // Example: four null results mean four downloads and three pauses, about 900 ms of
        // sleeping in total.
        while(i < download_retry_times && null == stream){
        	++i;
        	PtLog.logDebug("PtFacade getImageStreamWithRetry in retry,retry times:"
    				+ i+" url:"+imageUrl);
        	try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	stream =  facade.downloadStream(imageUrl);
        }
        if(null != stream){
        	PtFacade.alipayQrDrawable = new BitmapDrawable(BitmapFactory.decodeStream(stream));
        	try {
        		stream.close();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        	// The message is delivered on the handler's own looper thread, which can then update
        	// views.
        	handler.sendEmptyMessage(2);
        }
    }
}
