/*
 * Drives PtFacade's own payment window against StandInProcess and inspects it as a user would.
 * setUp resets the singleton, makes phone-bill checks fail and calls init. open requests a
 * purchase, waits for the ready callback and captures a Handler on the window's looper through
 * verifyButton. Every view read, click, touch or key goes through ui, which runs the step on that
 * looper thread and hands back its result or failure. The listener feeds each outcome into q, so
 * tests assert on ready, cancel, failure strings and receipts in the order they arrive.
 */
package com.talsavia.pdk.api;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.drarilio.ddz.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.lang.reflect.Field;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import standin.StandInProcess;

@RunWith(RobolectricTestRunner.class)
public class PaymentWindowTest {
	/**
	 * A step that may throw checked exceptions, so view code can run on the window thread through
	 * ui.
	 */
	interface Ui { Object run() throws Exception; }

	final PtFacade f = PtFacade.getInstance();
	/**
	 * Receives every listener callback; a failure is its code and message joined with no
	 * separator, as in 400请求错误.
	 */
	final BlockingQueue<Object> q = new LinkedBlockingQueue<>();
	final PtPurchaseListener<PtReceipt> listener = new PtPurchaseListener<PtReceipt>() {
		public void onSuccess(PtReceipt r) { q.add(r); }
		public void onFailure(int c, String m) { q.add(c + m); }
		public void onCancel() { q.add("cancel"); }
		public void onReady() { q.add("ready"); }
	};
	Activity a;
	/**
	 * Both are set by open: ui is bound to the window's looper and w is the window's root view;
	 * both stay null until a window has opened.
	 */
	Handler ui;
	View w;

	@Before
	public void setUp() throws Exception {
		StandInProcess.start();
		// Phone-bill code checks fail by default; only the phone-bill payment test switches them
		// to pass.
		StandInProcess.control("check?pass=false");
		a = Robolectric.buildActivity(Activity.class).setup().get();
		// currentPlatform survives from earlier tests in this JVM; null lets init pick the SDK's own window again
		Field platform = PtFacade.class.getDeclaredField("currentPlatform");
		platform.setAccessible(true);
		platform.set(f, null);
		// open waits on verifyButton, so clearing it stops a previous test's button from being
		// taken as the new window.
		PtFacade.verifyButton = null;
		f.init(a, "key", StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
	}

	@After
	public void tearDown() {
		f.shutdown();
	}

	PtProduct product() throws Exception {
		BlockingQueue<Object> list = new LinkedBlockingQueue<>();
		f.requestProductList("1", new PtResponseListener<ArrayList<PtProduct>>() {
			public void onSuccess(ArrayList<PtProduct> l) { list.addAll(l); }
			public void onFailure(int c, String m) { list.add(c + m); }
		});
		// Each poll waits up to 20 seconds and the items are scanned until gold_60 is found; an
		// empty queue after the wait ends in the AssertionError, while a failure string would fail
		// the cast.
		for (Object p; (p = list.poll(20, SECONDS)) != null;)
			if (((PtProduct) p).getProductId().equals("gold_60"))
				return (PtProduct) p;
		throw new AssertionError("no gold_60");
	}

	/** Buys count of gold_60 and returns the payment window's root once it is on screen. */
	View open(int count) throws Exception {
		return open(product(), count);
	}

	View open(PtProduct p, int count) throws Exception {
		f.requestPurchase(p, count, listener);
		// The first callback must be ready; a failure or cancel arriving first fails this
		// assertion.
		assertEquals("ready", q.poll(20, SECONDS));
		CountDownLatch shown = new CountDownLatch(1);
		// The post runs on the window's looper thread, so Looper.myLooper there is the looper
		// every later ui step uses.
		PtFacade.verifyButton.post(() -> { ui = new Handler(Looper.myLooper()); shown.countDown(); });
		assertTrue(shown.await(20, SECONDS));
		return w = PtFacade.verifyButton.getRootView();
	}

	/** Runs u on the window's thread, or here once that thread has ended with its window, and returns its result. */
	Object ui(Ui u) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Object[] r = new Object[1];
		Runnable run = () -> {
			try { r[0] = u.run(); } catch (Throwable t) { r[0] = t; }
			done.countDown();
		};
		// post returns false once that looper has quit, so after the window closes the step runs
		// here instead of being lost.
		if (!ui.post(run))
			run.run();
		assertTrue(done.await(10, SECONDS));
		// Any throwable from the step is stored in r in place of a result and rethrown on the test
		// thread as an AssertionError.
		if (r[0] instanceof Throwable)
			throw new AssertionError((Throwable) r[0]);
		return r[0];
	}

	void until(Ui u) throws Exception {
		// Checks up to 100 times, 100 ms apart, then asserts once more, so a condition that is
		// never met fails with a clear mismatch.
		for (int i = 0; i < 100 && !Boolean.TRUE.equals(ui(u)); i++)
			Thread.sleep(100);
		assertEquals(Boolean.TRUE, ui(u));
	}

	View v(String id) {
		// Looks each id up by name through the activity's resources, so tests name views as
		// strings.
		return w.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	String text(String id) throws Exception {
		return (String) ui(() -> ((TextView) v(id)).getText().toString());
	}

	void click(String... ids) throws Exception {
		for (String id : ids)
			ui(() -> v(id).performClick());
	}

	void touch(String id) throws Exception {
		// Sends only an ACTION_DOWN at (1, 1) with no matching up, so the view's reaction to the
		// down event alone is tested.
		ui(() -> v(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
	}

	void key(int code) throws Exception {
		// Dispatches through the ViewRootImpl, so the whole window's focus and key handling apply
		// rather than a single view's.
		ui(() -> { w.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code)); return null; });
	}

	/** Which of the three channel panels is visible: huafei, wechat or alipay. */
	String panel() throws Exception {
		// The names of all visible frames are concatenated, so a single-name result also proves
		// the other two are hidden; none visible gives an empty string.
		return (String) ui(() -> {
			String s = "";
			for (String c : new String[] {"huafei", "wechat", "alipay"})
				if (v("pt_payment_channel_" + c + "_frame").getVisibility() == View.VISIBLE)
					s += c;
			return s;
		});
	}

	static String qr(View img) throws Exception {
		// Fails with ClassCastException until the background is a BitmapDrawable, which is why the
		// test first waits for that with until.
		Bitmap b = ((BitmapDrawable) img.getBackground()).getBitmap();
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		// PURE_BARCODE tells ZXing the image holds nothing but the code.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(),
				b.getHeight(), px))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
	}

	@Test
	public void purchaseShowsWindowAndStorePaymentEndsInReceipt() throws Exception {
		// Two gold_60 at 6.00 each: the count label reads 2个 and the phone-bill amount reads 12.0.
		open(2);
		int frame = f.loadingFrame;
		assertNotNull(f.loadingView);
		Thread.sleep(700);
		// After 700 ms the loading animation must have moved to another frame.
		assertNotEquals(frame, f.loadingFrame);
		// Both threads are kept so the test can later show that each one ends once payment is
		// done.
		Thread window = ui.getLooper().getThread(), loading = f.loadingLooper.getThread();
		// The default qualifiers give screen level 3, whose layout lacks tv_info.
		assertEquals(3, PtFacade.screenLevel);
		assertNull(w.findViewById(R.id.tv_info));
		assertEquals(View.VISIBLE, (int) (Integer) ui(() -> v("pt_payment_channel_huafei").getVisibility()));
		assertEquals("60 Gold", text("pt_game_desc"));
		assertEquals("2个", text("pt_game_desc_count"));
		touch("pt_payment_channel_huafei");
		assertEquals("￥ 12.0元", text("pt_payment_huafei_amount_required"));
		until(() -> v("pt_payment_wechat_qrcode").getBackground() instanceof BitmapDrawable
				&& v("pt_payment_alipay_qrcode").getBackground() instanceof BitmapDrawable);
		// Each QR code's text ends with its channel's kind parameter, weixin or alipay.
		assertTrue(((String) ui(() -> qr(v("pt_payment_wechat_qrcode")))).endsWith("&kind=weixin"));
		assertTrue(((String) ui(() -> qr(v("pt_payment_alipay_qrcode")))).endsWith("&kind=alipay"));
		// Marks the StandInProcess order paid; the receipt then arrives without any action in the
		// window.
		StandInProcess.control("pay");
		Object r = q.poll(15, SECONDS);
		assertTrue(r instanceof PtReceipt);
		assertEquals("gold_60", ((PtReceipt) r).getProductId());
		assertEquals(2, ((PtReceipt) r).getCount());
		assertEquals(2, ((PtReceipt) r).getStatus());
		// After payment the window and loading threads end, the root is detached and loadingView
		// is cleared.
		window.join(5000);
		loading.join(5000);
		assertFalse(window.isAlive() || loading.isAlive());
		assertFalse(w.isAttachedToWindow());
		assertNull(f.loadingView);
	}

	@Test
	@Config(qualifiers = "w1920dp-h1080dp")
	public void screen1080HighGetsThe1080Layout() throws Exception {
		open(1);
		// A screen 1080 dp high gets level 1 and the layout that has tv_info.
		assertEquals(1, PtFacade.screenLevel);
		assertNotNull(w.findViewById(R.id.tv_info));
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp")
	public void screen800HighIsMidLevel() {
		// init in setUp sets screenLevel, so no window is needed to check it.
		assertEquals(2, PtFacade.screenLevel);
	}

	@Test
	public void refusedOrForgedOrderShowsNoWindow() throws Exception {
		// The first init signs with an unrelated private key, which the store refuses. The second
		// trusts an unrelated public key, so the store's reply fails verification, no callback
		// comes within 3 seconds and no window opens.
		PtProduct p = product();
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		String otherPrivate = Base64.getEncoder().encodeToString(gen.generateKeyPair().getPrivate().getEncoded());
		String otherPublic = Base64.getEncoder().encodeToString(gen.generateKeyPair().getPublic().getEncoded());
		f.init(a, "key", otherPrivate, StandInProcess.storePublicKey);
		f.requestPurchase(p, 1, listener);
		assertEquals("400请求错误", q.poll(20, SECONDS));
		assertNull(f.loadingView);
		f.init(a, "key", StandInProcess.gamePrivateKey, otherPublic);
		f.requestPurchase(p, 1, listener);
		assertNull(q.poll(3, SECONDS));
		assertNull(PtFacade.verifyButton);
	}

	@Test
	public void channelsSwitchByDpadAndTouchAndBackCancels() throws Exception {
		// 2 × 95 cents, a sum that times 0.01 is not exact in binary
		open(new PtProduct("gold_60", "60 Gold", "", "CNY", 95, 600, 0, 1), 2);
		// on a device the window manager focuses the added window; Robolectric leaves that to the test
		ui(() -> { w.getViewRootImpl().windowFocusChanged(true); return null; });
		// Two 95-cent items make 190 cents, which must show as 1.9 in every panel. Each DPAD_DOWN
		// moves to the next panel: alipay, then huafei, then wechat.
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("alipay", panel());
		assertEquals("￥ 1.9元", text("pt_payment_alipay_amount_required"));
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("huafei", panel());
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("wechat", panel());
		assertEquals("￥ 1.9元", text("pt_payment_wechat_amount_required"));
		for (String c : new String[] {"alipay", "huafei", "wechat"}) {
			// Clearing the amount before each touch proves that the touch itself rewrites it.
			ui(() -> { ((TextView) v("pt_payment_" + c + "_amount_required")).setText(""); return null; });
			touch("pt_payment_channel_" + c);
			assertEquals(c, panel());
			assertEquals("￥ 1.9元", text("pt_payment_" + c + "_amount_required"));
		}
		// Back cancels the purchase, ends the window's thread, detaches the root and sets the
		// private stopped flag, which is read here by reflection.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("cancel", q.poll(5, SECONDS));
		ui.getLooper().getThread().join(5000);
		assertFalse(w.isAttachedToWindow());
		Field stopped = PtFacade.class.getDeclaredField("stopped");
		stopped.setAccessible(true);
		assertTrue(stopped.getBoolean(f));
	}

	@Test
	public void cancelKeysAreBackEscapeSelectAndSupportedCodes() throws Exception {
		// isSupportedCode accepts every code in the first list and rejects every code in the
		// second; no window needs to be open for this.
		for (int c : new int[] {1, 266, 288, 294, 296, 306, 310, 312, 314, 316, 158})
			assertTrue(f.isSupportedCode(c));
		for (int c : new int[] {0, 19, 20, 21, 22, 23, 66, 82})
			assertFalse(f.isSupportedCode(c));
		open(1);
		String[] views = {"pt_payment_channel_huafei", "pt_payment_channel_wechat", "pt_payment_channel_alipay",
				"pt_payment_channel_huafei_get_verify_button", "pt_payment_amount_required",
				"pt_payment_channel_huafei_get_verify_edit", "pt_payment_channel_huafei_submit_button"};
		int[] keys = {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_BUTTON_SELECT, 266, 1, 158, 316};
		// MENU reaches each view without cancelling, so q must still be empty.
		for (String id : views)
			ui(() -> v(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(q.isEmpty());
		// Each view is paired with one cancel key; q.poll does not wait, so the cancel must
		// already be queued when dispatch returns, and the view id names any failing pair.
		for (int i = 0; i < views.length; i++) {
			int k = keys[i];
			String id = views[i];
			ui(() -> v(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k)));
			assertEquals(id, "cancel", q.poll());
		}
	}

	@Test
	public void phoneBillTypesNumberGetsCodeAndPaysOnPassedCheck() throws Exception {
		// The saved number fills the phone field when the window opens.
		PhoneNumStore.savePhoneNum(a, "13800138000");
		open(1);
		assertEquals("13800138000", text("pt_payment_amount_required"));
		// A full eleven-digit number takes no further digit.
		click("pt_payment_amount_required", "pt_payment_num_5");
		assertEquals("13800138000", text("pt_payment_amount_required"));
		// del drops the last digit, 9 takes its place and complet ends entry, after which the
		// keypad is no longer focusable.
		click("pt_payment_num_del", "pt_payment_num_9", "pt_payment_num_complet");
		assertEquals("13800138009", text("pt_payment_amount_required"));
		assertEquals(false, ui(() -> v("pt_payment_num_9").isFocusable()));
		// Asking for a code stores the number just typed.
		click("pt_payment_channel_huafei_get_verify_button");
		assertEquals("13800138009", PhoneNumStore.getPhoneNum(a));
		// The code field takes keypad digits the same way.
		click("pt_payment_channel_huafei_get_verify_edit", "pt_payment_num_1", "pt_payment_num_2", "pt_payment_num_3");
		assertEquals("123", text("pt_payment_channel_huafei_get_verify_edit"));
		// the 60 s countdown outlasts the vendor's answer
		Thread.sleep(1000);
		// One real second lets the request start; two seconds of SystemClock then bring the
		// 60-second countdown into the fifties.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		String countdown = text("pt_payment_channel_huafei_get_verify_button");
		assertTrue(countdown, countdown.matches("5\\d秒后重新获取"));
		// Only from here does StandInProcess pass the check, so submit ends in a receipt.
		StandInProcess.control("check?pass=true");
		click("pt_payment_channel_huafei_submit_button");
		Object r = q.poll(15, SECONDS);
		assertTrue(String.valueOf(r), r instanceof PtReceipt);
	}

	@Test
	public void phoneBillChecksNumberAndCodeAndShowsVendorRefusals() throws Exception {
		// The saved short number gets one error text after a code is requested, shown
		// asynchronously; after one digit is deleted it gets the other text at once.
		PhoneNumStore.savePhoneNum(a, "+86 1380013");
		open(1);
		click("pt_payment_channel_huafei_get_verify_button");
		until(() -> "*手机号码格式错误*".equals(((TextView) v("pt_phone_num_error")).getText().toString()));
		click("pt_payment_amount_required", "pt_payment_num_del", "pt_payment_channel_huafei_get_verify_button");
		assertEquals("*手机号码输入错误*", text("pt_phone_num_error"));
		// Submitting with no code fails locally at once; a one-digit code goes to the vendor,
		// whose refusal appears later, hence until.
		click("pt_payment_channel_huafei_submit_button");
		assertEquals("*验证码输入错误*", text("pt_phone_verify_num_error"));
		click("pt_payment_channel_huafei_get_verify_edit", "pt_payment_num_4", "pt_payment_channel_huafei_submit_button");
		until(() -> "*验证码错误*".equals(((TextView) v("pt_phone_verify_num_error")).getText().toString()));
	}

	@Test
	public void alipayTouchHandsPayinfoToPayTask() throws Exception {
		// Touching the alipay area hands PayTask an order string with a PT trade number, a total
		// of 6.00 for one gold_60, and the product name.
		open(1);
		String before = PayTask.getLastOrderInfo();
		click("pt_payment_alipay_touch");
		String info = PayTask.getLastOrderInfo();
		assertNotEquals(before, info);
		assertTrue(info, info.matches("out_trade_no=\"PT\\d+\"&total_fee=\"6.00\"&subject=\"60 Gold\""));
	}
}
