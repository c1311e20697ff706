/*
 * Paints a QR-code payment page directly onto the canvas: a coloured panel, a title, a price line,
 * two QR bitmaps side by side with scan hints, a block of customer-service details and a back-key
 * hint. Layout uses fixed coordinates, and most positions are offsets from centerX and centerY.
 * Everything is scaled by 0.667 unless the display is taller than 900 and wider than 1800. On
 * key-up, Escape, Back, the gamepad Select button or a scan code listed in cancelKeyCodes closes
 * the payment through the PtFacade singleton and calls onCancel if a purchase listener is set.
 */
package com.talsavia.pdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

class PayQrView extends View {
	
	private Paint paint;
	private Display display;
	private boolean hasLargeScreen;
	private Bitmap wechatQrBitmap;
	private Bitmap alipayQrBitmap;
	private int centerX;
	private int centerY;
	private PtPurchaseListener<PtReceipt> purchaseListener;
	
	private String title;
	private int price;
	private int quantity;
	/**
	 * Static, so all instances share one table, and only isCancelKey reads it.
	 */
	private static int[] cancelKeyCodes = {1, 266, 288, 294, 296, 306, 310, 312, 
		314, 316, 158, 296};

	PayQrView(Context context) {
		super(context);
		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}
	
	/**
	 * Scans the whole table without stopping at a match. The result is true if any entry equals
	 * keyCode, so neither the order nor repeated entries change it.
	 */
	private boolean isCancelKey(int keyCode) {
		boolean ifCancelCode = false;
		for (int i = 0; i < cancelKeyCodes.length; i++) {
			if (keyCode == cancelKeyCodes[i]) {
				ifCancelCode = true;
			}
		}
		return ifCancelCode;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint = new Paint();
		paint.setAntiAlias(true);
		// Both limits must be exceeded. For example, a 1920×1080 display draws at full size, while
		// a 1280×720 display is scaled by 0.667 on both axes.
		if(display.getHeight() > 900  &&  display.getWidth() > 1800) {
			hasLargeScreen = true;
		} else {
			hasLargeScreen = false;
		}
		if (!hasLargeScreen) {
			// The scale is applied before anything is drawn, so all coordinates below are in
			// unscaled layout space. At 0.667, the panel's right edge of 1420 lands near 947.
			canvas.scale(0.667f, 0.667f);
		}
		paint.setColor(Color.rgb(108, 17, 166));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawRoundRect(new RectF(500, 80, 1420, 1030), 20f, 20f, paint);
		
		paint.setColor(Color.WHITE);
		// The inner box runs from x 510 to centerX*2-510, so it is symmetric about centerX. With
		// centerX at 960, it ends at 1410.
		canvas.drawRoundRect(new RectF(510, centerY - 250, centerX * 2 - 510, centerY + 200),
				0, 0, paint);
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(50);
		paint.setTextAlign(Paint.Align.CENTER);
		if (title != null) {
			canvas.drawText(title, centerX - title.length()/2, centerY - 380, paint);
		} else {
			canvas.drawText("星河游戏充值包", centerX, centerY - 380, paint);
		}
		
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		// The price is in cents. For example, 600 × 2 / 100.0 gives 12.0.
		canvas.drawText("所需金额: " + (price * quantity / 100.0) + " 元", centerX, centerY - 330, paint);
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		paint.setColor(Color.rgb(234, 255, 0));
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("请使用手机扫描下方二维码完成支付", centerX - "请使用手机扫描下方二维码完成支付".length()/2, centerY - 280, paint);
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		if (canvas != null && wechatQrBitmap != null && paint != null) {
			Matrix m = new Matrix();
			PtLog.logDebug("weixinBitmap.getWidth():" + wechatQrBitmap.getWidth() + "weixinBitmap.getHeight()" + wechatQrBitmap.getHeight());
			// Only a bitmap of exactly 256 by 256 is enlarged by 1.4, which gives 358 by 358 after
			// rounding. Any other size keeps scale 1.
			if (wechatQrBitmap.getWidth() == 256 && wechatQrBitmap.getHeight() == 256) {
				m.postScale(1.4f, 1.4f);
			} else {
				m.postScale(1, 1);
			}
			// The field is replaced by the scaled result. A later onDraw therefore sees a
			// 358-pixel bitmap and does not scale it again.
			wechatQrBitmap = Bitmap.createBitmap(wechatQrBitmap, 0, 0, wechatQrBitmap.getWidth(),
					wechatQrBitmap.getHeight(), m, true);
			// This code sits left of centre with its right edge at centerX - 20, which leaves a
			// 40-pixel gap to the second code.
			canvas.drawBitmap(wechatQrBitmap, centerX - wechatQrBitmap.getWidth() - 20, 
					centerY - 230, paint);
			
			paint.setColor(Color.rgb(108, 17, 166));
			paint.setTextSize(35);
			paint.setTextAlign(Paint.Align.CENTER);
			// centerX - width/2 - 20 is the horizontal midpoint of the code above, so the caption
			// is centred under it.
			canvas.drawText("微信-发现-扫一扫", centerX - wechatQrBitmap.getWidth()/2 - 20, 
					centerY + 170, paint);
		}
		
		if (canvas != null && alipayQrBitmap != null && paint != null) {
			Matrix m = new Matrix();
			PtLog.logDebug("alipayBitmap.getWidth():" + alipayQrBitmap.getWidth() + "alipayBitmap.getHeight()" + alipayQrBitmap.getHeight());
			if (alipayQrBitmap.getWidth() == 256 && alipayQrBitmap.getHeight() == 256) {
				m.postScale(1.4f, 1.4f);
			} else {
				m.postScale(1, 1);
			}
			alipayQrBitmap = Bitmap.createBitmap(alipayQrBitmap, 0, 0, alipayQrBitmap.getWidth(), 
					alipayQrBitmap.getHeight(), m, true);
			// Starts at centerX + 20, which mirrors the first code across the gap.
			canvas.drawBitmap(alipayQrBitmap, centerX + 20, 
					centerY - 230, paint);
			paint.setColor(Color.rgb(108, 17, 166));
			paint.setTextSize(35);
			paint.setTextAlign(Paint.Align.CENTER);
			// centerX + width/2 + 20 is this code's midpoint, mirroring the first caption.
			canvas.drawText("支付宝钱包-扫一扫", centerX + alipayQrBitmap.getWidth()/2 + 20, 
					centerY + 170, paint);
		}
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.LEFT);
		// The contact block is left-aligned at centerX - 300, with baselines 50 pixels apart from
		// centerY + 250 to centerY + 400. The right-aligned entries end at fixed offsets to the
		// right of centre.
		canvas.drawText("客服电话: 010-55550123", centerX - 300, centerY + 250,
				paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText("QQ: 10001000", centerX + 280, centerY + 250, paint);
		
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText("客服邮箱: kf@xinghe.example", centerX - 300, centerY + 300,
				paint);
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText("客服时间: 周一到周日", centerX - 300, centerY + 350,
				paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText("9:30-24:00", centerX + 150, centerY + 350, paint);
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText("星河官网: xinghe.example", centerX - 300, centerY + 400,
				paint);
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(28);
		paint.setTextAlign(Paint.Align.CENTER);
		// Alpha 90 out of 255 dims the hint and the two lines drawn after it. Each earlier block
		// calls setColor, which resets alpha to opaque, so only this last block is faded.
		paint.setAlpha(90);
		canvas.drawText("取消支付，请按遥控器或者手柄返回键", 
				centerX - "取消支付，请按遥控器或者手柄返回键".length()/2, centerY + 450, paint);
		paint.setTextAlign(Paint.Align.LEFT);
		// The two 100-pixel lines at x 600 to 700 and 1205 to 1305 sit 10 pixels above the hint's
		// baseline and frame the text.
		canvas.drawLine(600, centerY + 440, 700, centerY + 440, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawLine(1205, centerY + 440, 1305, centerY + 440, paint);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A key that is not a cancel key returns true, so this view consumes it. A cancel key
		// returns false after closing the payment, so the event continues to other handlers.
		boolean consumed = true;
		// Checks the event's own key code, not the keyCode parameter. The cancel table is compared
		// against the scan code.
		if (KeyEvent.KEYCODE_ESCAPE == event.getKeyCode()
				|| KeyEvent.KEYCODE_BACK == event.getKeyCode()
				|| KeyEvent.KEYCODE_BUTTON_SELECT == event.getKeyCode() 
				|| isCancelKey(event.getScanCode())) {
			PtFacade.getInstance().hidePaymentView();// 隐藏界面
			PtFacade.getInstance().setStopped(true);
			if (purchaseListener!= null) {
				purchaseListener.onCancel();
			}
			consumed = false;
		}
		return consumed;
	}
}
