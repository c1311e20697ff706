/*
 * Meant to run on its own thread: it records the start time, turns that thread into a Looper
 * thread, adds a loading view as a window through the WindowManager, then blocks in Looper.loop()
 * so the view's events are handled there.
 */
package com.talsavia.pdk.api;

import android.content.Context;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

class OverlayLauncher implements Runnable{
	
	/** The instance to launch */
	final PtFacade facade;
	
	OverlayLauncher(final PtFacade instance)
	{
		facade = instance;
	}
	
	@Override
	public void run() {
		// remember when the overlay was started
		facade.elapsedMillis = System.currentTimeMillis();
		
		Looper.prepare();
		// Keeping the Looper lets other code quit it, which ends loop() and this thread.
		facade.loadingLooper = Looper.myLooper();
		
		facade.windowManager = (WindowManager) facade.activity.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		
		params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		
		params.alpha = 0.99f;
		Display display = facade.windowManager.getDefaultDisplay();
		facade.loadingView = new LoadingView(facade.activity, display, PtFacade.screenLevel);

		facade.windowManager.addView(facade.loadingView, params);
		
		Looper.loop();
	}	
}
