/*
 * Draws a full-screen loading animation on a plain View. The caller chooses a frame with setFrame.
 * Each onDraw then loads that frame's drawable by name from the app package, stretches the
 * background drawable over the whole display and centres the frame image on top of it. Frames 0 to
 * 6 map to six images, and 6 wraps back to the first. setFrame does not call invalidate, so a new
 * frame appears only on the next draw.
 */
package com.talsavia.pdk.api;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Display;
import android.view.View;

import java.io.InputStream;

class LoadingView extends View {
	private Display display;
	private Context context;
	private Resources resources;
	private boolean loaded=true;

	private InputStream inputStream = null;
	private String pendingName=null;
	private Paint paint;
	private int designWidth=960;
	private int designHeight=540;
	private int frameIndex = 0; 
	private Matrix mMatrix = null;
	private int style;
	
	public LoadingView(Context context,Display display,int style) {
		super(context);
		this.context=context;
		this.display=display;
		this.style = style;
		resources = this.context.getResources();
	}
	
	/**
	 * Accepts any int. Values outside 0 to 6 make onDraw return before it draws anything,
	 * including the background.
	 */
	public void setFrame(int frame){
		this.frameIndex = frame;
	}
	
	/**
	 * Looks the drawable up by name at run time with getIdentifier. If no resource has that name,
	 * the id is 0, decodeResource returns null, and onDraw treats that as no frame.
	 */
	private Bitmap loadDrawable(String resName) {
		if (resources == null) {
			resources = this.context.getResources();
		} 
		return BitmapFactory.decodeResource(resources, resources.getIdentifier(resName, "drawable", this.context.getPackageName()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Resources res=this.context.getResources();
		
		paint = new Paint();
		mMatrix = new Matrix();
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		Bitmap loadingImg = null;
		// frames 0 and 6 both show the first image; unknown frames draw nothing
		if(frameIndex == 0 || frameIndex == 6){
			loadingImg = loadDrawable("pt_payment_loading_l1");
		}else{
			if(frameIndex == 1){
				loadingImg = loadDrawable("pt_payment_loading_l2");
			}else if(frameIndex == 2){
				loadingImg = loadDrawable("pt_payment_loading_l3");
			}else if(frameIndex == 3){
				loadingImg = loadDrawable("pt_payment_loading_l4");
			}else if(frameIndex == 4){
				loadingImg = loadDrawable("pt_payment_loading_l5");
			}else if (frameIndex == 5) {
				loadingImg = loadDrawable("pt_payment_loading_l6");
			}
		}
		if( loadingImg == null ) {
			return;
		}
		int bh = loadingImg.getHeight();
		int bw = loadingImg.getWidth();
		 
		// Positions come from the display size, not the view's own size. For example, a 1920×1080
		// display and a 200×200 frame put the frame's top-left corner at (860, 440).
		int dh = this.display.getHeight();
		int dw = this.display.getWidth();
		
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		RectF rect = new RectF(0, 0, dw, dh);
		// The background is decoded again on every draw. A null source rect takes the whole
		// bitmap, which is then stretched to the display-sized rect.
		canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("pt_payment_loading_bk", "drawable", this.context.getPackageName())), 
				null, rect, null);
		
		paint.setAlpha(255);
		canvas.drawBitmap(loadingImg, (dw-bw)/2, (dh-bh)/2, paint);
	}
}
