/*
 * Tests PtFacade on each store platform, which init picks from the packages installed on the
 * device, against StandInProcess. setUp starts StandInProcess, makes one extra RSA key pair for
 * wrong-key cases and clears the singleton's platform and stopped flag. Each test registers
 * packages with install, calls init, then issues requests whose callbacks land in a Q. started
 * waits for the vendor activity that a purchase launches, and control("pay") or payAndWait marks
 * the order paid so a receipt follows.
 */
package com.talsavia.pdk.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import com.selsarix.ccapi.CcApi;
import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import standin.StandInProcess;

@RunWith(RobolectricTestRunner.class)
public class PtFacadeTest {
	/**
	 * Generated only in the first setUp and reused by later tests.
	 */
	static String otherPrivate, otherPublic;
	final PtFacade facade = PtFacade.getInstance();
	final PtProduct gold60 = new PtProduct("gold_60", "60 Gold", "", "CNY", 600, 600, 0, 1);
	Activity activity;

	@SuppressWarnings("rawtypes")
	static class Q extends LinkedBlockingQueue<Object> implements PtPurchaseListener {
		public void onSuccess(Object r) { add(r); }
		public void onFailure(int code, String message) { add(code + " " + message); }
		public void onCancel() { add("cancel"); }
		public void onReady() { add("ready"); }
		/**
		 * Returns null when nothing arrives within the given seconds.
		 */
		Object next(int seconds) throws InterruptedException { return poll(seconds, TimeUnit.SECONDS); }
	}

	@Before
	public void setUp() throws Exception {
		StandInProcess.start();
		if (otherPublic == null) {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			KeyPair k = g.generateKeyPair();
			otherPrivate = Base64.getEncoder().encodeToString(k.getPrivate().getEncoded());
			otherPublic = Base64.getEncoder().encodeToString(k.getPublic().getEncoded());
		}
		// init never sets currentPlatform back once a platform was seen, nor stopped once shutdown set it (the app
		// calls them once per process), so both are cleared here by reflection
		setField(PtFacade.class, facade, "currentPlatform", null);
		setField(PtFacade.class, facade, "stopped", false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	static void setField(Class<?> c, Object o, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	void init(String privateKey, String publicKey) {
		facade.init(activity, "key", privateKey, publicKey);
	}

	/**
	 * Registering a package is how a test makes init choose that vendor's platform.
	 */
	void install(String pkg) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		shadowOf(activity.getPackageManager()).installPackage(p);
	}

	IntentForResult started() throws Exception {
		// Up to 200 rounds of 50 ms; the main looper is idled each round so posted work that
		// starts the activity gets to run.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
			if (r != null)
				return r;
			Thread.sleep(50);
		}
		throw new AssertionError("no activity started");
	}

	Object payAndWait(Q q) throws Exception {
		Object r = null;
		// pay is sent again every second for up to 20 seconds, so an order that reaches
		// StandInProcess after an earlier pay is still paid; returns null if no callback came.
		for (int i = 0; r == null && i < 20; i++) {
			StandInProcess.control("pay");
			r = q.next(1);
		}
		return r;
	}

	@Test
	public void cashPlatformStartsCashPayPollsReceiptsAndCancels() throws Exception {
		install("com.hiveview.user");
		init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
		Q q = new Q();
		facade.requestPurchase(gold60, 1, q);
		IntentForResult i = started();
		// The cash-pay launch uses request code 6 and cashAmt 6.00 for a price of 600.
		assertEquals("com.hiveview.pay.cashpay", i.intent.getAction());
		assertEquals(6, i.requestCode);
		assertEquals("6.00", i.intent.getStringExtra("cashAmt"));
		StandInProcess.control("pay");
		assertEquals("gold_60", ((PtReceipt) q.next(15)).getProductId());

		Q c = new Q();
		facade.requestPurchase(gold60, 1, c);
		started();
		// A success code with RESULT_OK leaves the purchase open; E000014 with RESULT_CANCELED
		// cancels it, and a later pay then brings no receipt, showing polling has stopped.
		facade.cancelCallBack(6, Activity.RESULT_OK, new Intent().putExtra("payCashResult", "{\"code\":\"N000000\"}"));
		assertNull(c.poll());
		facade.cancelCallBack(6, Activity.RESULT_CANCELED, new Intent().putExtra("payCashResult", "{\"code\":\"E000014\"}"));
		assertEquals("cancel", c.poll());
		Thread.sleep(1000);
		StandInProcess.control("pay");
		assertNull(c.next(6));
	}

	@Test
	public void hisenseStartsPayActivityAndCancelsOnNotpayOrError() throws Exception {
		install("com.hisense.hitv.payment");
		init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
		Q q = new Q();
		facade.requestPurchase(gold60, 1, q);
		IntentForResult i = started();
		assertEquals("com.hisense.hitv.payment.PAY", i.intent.getAction());
		assertEquals("60 Gold", i.intent.getStringExtra("goodsName"));
		assertEquals("6.00", i.intent.getStringExtra("goodsPrice"));
		assertEquals(activity.getPackageName(), i.intent.getStringExtra("packageName"));
		assertTrue(i.intent.getStringExtra("tradeNum").startsWith("PT"));
		// On request code 1, SUCCESS adds nothing, while NOTPAY and ERROR each cancel.
		facade.cancelCallBack(1, Activity.RESULT_OK, new Intent().putExtra("payResult", "SUCCESS"));
		assertNull(q.poll());
		facade.cancelCallBack(1, Activity.RESULT_OK, new Intent().putExtra("payResult", "NOTPAY"));
		assertEquals("cancel", q.poll());
		facade.cancelCallBack(1, Activity.RESULT_OK, new Intent().putExtra("payResult", "ERROR"));
		assertEquals("cancel", q.poll());
	}

	@Test
	public void initPicksPlatformAndScreenLevel() throws Exception {
		init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
		Field platform = PtFacade.class.getDeclaredField("currentPlatform");
		platform.setAccessible(true);
		// With no vendor package the facade's own platform is chosen. Installs accumulate, so each
		// later package here is picked while the earlier ones stay installed.
		assertEquals("com.talsavia.pdk", platform.get(facade));
		for (String p : new String[] { "com.hiveview.user", "com.selsarix.sky.ccapi", "com.hisense.hitv.payment" }) {
			install(p);
			platform.set(facade, null);
			init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
			assertEquals(p, platform.get(facade));
		}
		String[] sizes = { "w1920dp-h1080dp", "w1280dp-h720dp", "w854dp-h480dp" };
		// Screen heights of 1080, 720 and 480 dp map to levels 1, 2 and 3; the activity is rebuilt
		// so init sees the new qualifiers.
		for (int level = 1; level <= 3; level++) {
			RuntimeEnvironment.setQualifiers(sizes[level - 1]);
			activity = Robolectric.buildActivity(Activity.class).setup().get();
			init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
			assertEquals(sizes[level - 1], level, PtFacade.screenLevel);
		}
	}

	@Test
	public void productListReachesOnSuccessAndRefusalOnFailure() throws Exception {
		init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
		Q q = new Q();
		facade.requestProductList("1", q);
		ArrayList<?> list = (ArrayList<?>) q.next(20);
		PtProduct p = (PtProduct) list.get(0);
		// StandInProcess lists three products, gold_320 first at 3000 against an origin price of
		// 3200.
		assertEquals(3, list.size());
		assertEquals("gold_320", p.getProductId());
		assertEquals(3000, p.getPrice());
		assertEquals(3200, p.getOriginPrice());
		init(otherPrivate, StandInProcess.storePublicKey);
		facade.requestProductList("1", q);
		// Signing with the wrong private key makes the store refuse with 400.
		assertEquals("400 wrong sign", q.next(20));
	}

	@Test
	public void receiptListHasPaidOrdersWithTheirFields() throws Exception {
		// A new serial on each run gives a device with no paid orders, so the first list request
		// fails with 403.
		setField(DeviceSerial.class, null, "serial", "t3serial" + System.nanoTime());
		install("com.hiveview.user");
		init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
		Q q = new Q();
		facade.requestReceipteList(q);
		assertEquals("403 receipt list is empty", q.next(20));

		facade.requestPurchase(new PtProduct("gold_320", "", "", "CNY", 3000, 3200, 0, 1), 2, q);
		started();
		// Two gold_320 are paid through the cash platform; the listed receipt must carry the same
		// price, count, uuid and date as the receipt the purchase delivered.
		PtReceipt paid = (PtReceipt) payAndWait(q);
		facade.requestReceipteList(q);
		ArrayList<?> list = (ArrayList<?>) q.next(20);
		assertEquals(1, list.size());
		PtReceipt r = (PtReceipt) list.get(0);
		assertEquals("gold_320", r.getProductId());
		assertEquals("CNY", r.getCurrency());
		assertEquals(3000, r.getPrice());
		assertEquals(2, r.getCount());
		assertEquals(paid.getUuid(), r.getUuid());
		assertEquals(paid.getPurchaseDate(), r.getPurchaseDate());
		assertEquals(2, r.getStatus());

		init(StandInProcess.gamePrivateKey, otherPublic);
		facade.requestReceipteList(q);
		// With the wrong store key the list still succeeds but holds no receipts.
		assertEquals(0, ((ArrayList<?>) q.next(20)).size());
	}

	@Test
	public void refusedOrderFailsWithStatusAndOverlayGoes() throws Exception {
		init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
		Q q = new Q();
		facade.requestPurchase(new PtProduct("no_such", "", "", "CNY", 1, 1, 0, 1), 1, q);
		// An unknown product id is refused with 400 and the loading overlay is removed.
		assertEquals("400 请求错误", q.next(20));
		assertNull(facade.loadingView);
	}

	@Test
	public void shutdownStopsPendingPoll() throws Exception {
		install("com.hiveview.user");
		init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
		Q q = new Q();
		facade.requestPurchase(gold60, 1, q);
		started();
		assertTrue(facade.isInitialized());
		facade.shutdown();
		assertFalse(facade.isInitialized());
		// Waiting well past shutdown before paying shows that the purchase's poll no longer
		// delivers a receipt.
		Thread.sleep(7000);
		StandInProcess.control("pay");
		assertNull(q.next(6));
	}

	@Test
	public void signVerifierRoundTripAndToken() throws Exception {
		byte[] data = "app=a&serial=s".getBytes();
		String sign = SignVerifier.sign(data, otherPrivate);
		assertTrue(SignVerifier.verify(data, otherPublic, sign));
		assertFalse(SignVerifier.verify("app=a&serial=t".getBytes(), otherPublic, sign));
		// Verification fails for changed data, for another public key and for a null signature.
		assertFalse(SignVerifier.verify(data, StandInProcess.storePublicKey, sign));
		assertFalse(SignVerifier.verify(data, otherPublic, null));
		assertEquals("902fbdd2b1df0c4f70b4a5d23525e932", TokenGenerator.generate("ABC"));
		// The second expected token keeps its leading zeros at full length.
		assertEquals("0000000018e6137ac2caab16074784a6", TokenGenerator.generate("jk8ssl"));
	}

	@Test
	public void skyworthUnpaidFailsAndPaidPollsToReceipt() throws Exception {
		install("com.selsarix.sky.ccapi");
		init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
		Q q = new Q();
		facade.requestPurchase(gold60, 1, q);
		// While unpaid, the ccapi platform fails with code 1000 and a message beginning with PT.
		assertTrue(((String) q.next(20)).startsWith("1000 PT"));
		CcApi.setPaid(true);
		// The paid flag is reset in finally so later tests see the unpaid state again.
		try {
			facade.requestPurchase(gold60, 1, q);
			assertEquals("gold_60", ((PtReceipt) payAndWait(q)).getProductId());
		} finally {
			CcApi.setPaid(false);
		}
	}

	@Test
	public void userInfoReachesOnSuccessAndBadSignatureGivesNoUser() throws Exception {
		init(StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);
		Q q = new Q();
		facade.requestUserInfo(q);
		PtUser u = (PtUser) q.next(20);
		// The user name is tv_ followed by the first eight characters of the uuid.
		assertEquals("tv_" + u.getUuid().substring(0, 8), u.getUserName());
		Bundle b = new Bundle();
		b.putParcelable("user", u);
		// Writing the user through a Bundle into a Parcel and reading it back must keep the uuid.
		Parcel p = Parcel.obtain();
		b.writeToParcel(p, 0);
		p.setDataPosition(0);
		Bundle back = p.readBundle(PtUser.class.getClassLoader());
		assertEquals(u.getUuid(), ((PtUser) back.getParcelable("user")).getUuid());
		init(StandInProcess.gamePrivateKey, otherPublic);
		facade.requestUserInfo(q);
		// A reply that fails verification gives no callback at all within 3 seconds.
		assertNull(q.next(3));
	}
}
