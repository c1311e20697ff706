/*
 * Walks the game's side of the store library from start to finish inside Robolectric and prints
 * what comes back. StandInProcess is started first. PtFacade is then initialised on a bare
 * activity with its key pair, and every later request depends on that init. Each request gets its
 * own Printed listener and the test blocks on that listener's queue. So the product list,
 * purchase, receipt list and user info are handled one after another, in that order, before
 * shutdown. After that, WbLogin and WbCharge load into one WebView and the URL each one loaded is
 * printed.
 */
package com.drarilio.ddz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;

import com.selsarix.wbcharge.WbCharge;
import com.selsarix.wblogin.WbLogin;
import com.talsavia.pdk.api.PtFacade;
import com.talsavia.pdk.api.PtProduct;
import com.talsavia.pdk.api.PtPurchaseListener;
import com.talsavia.pdk.api.PtReceipt;
import com.talsavia.pdk.api.PtUser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInProcess;

/** The game's part: run with mvn test -Dtest=LibraryExample. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp")
public class LibraryExample {
	/**
	 * Queues each callback as one item: the result object on success, a "failure code: message"
	 * string on failure, and fixed strings for cancel and ready, so a single queue shows whichever
	 * outcome came.
	 */
	static class Printed<T> implements PtPurchaseListener<T> {
		final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
		public void onSuccess(T result) { results.add(result); }
		public void onFailure(int code, String message) { results.add("failure " + code + ": " + message); }
		public void onCancel() { results.add("cancel"); }
		public void onReady() { results.add("ready"); }
		/**
		 * Blocks for up to 30 seconds for the next item and returns null if none came.
		 */
		Object next() throws InterruptedException { return results.poll(30, TimeUnit.SECONDS); }
	}

	@Test
	public void run() throws Exception {
		StandInProcess.start();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		PtFacade pt = PtFacade.getInstance();
		pt.init(game, "example", StandInProcess.gamePrivateKey, StandInProcess.storePublicKey);

		Printed<ArrayList<PtProduct>> products = new Printed<>();
		pt.requestProductList("1", products);
		Object list = products.next();
		System.out.println("products: " + list);
		// Both casts hold only when onSuccess delivered the list; a failure string or a timeout's
		// null here stops the test with an exception.
		PtProduct first = ((ArrayList<PtProduct>) list).get(0);
		for (PtProduct p : (ArrayList<PtProduct>) list)
			System.out.println("  " + p.getProductId() + " " + p.getName() + " " + p.getPrice() + " " + p.getCurrency());

		Printed<PtReceipt> purchase = new Printed<>();
		pt.requestPurchase(first, 1, purchase);
		System.out.println("purchase of " + first.getName() + ": " + purchase.next());
		// Two seconds pass before screenshot, which draws whichever root window was added last.
		Thread.sleep(2000);
		System.out.println("payment window: " + screenshot(new File("target/payment-window.png")));

		Printed<ArrayList<PtReceipt>> receipts = new Printed<>();
		pt.requestReceipteList(receipts);
		System.out.println("receipts: " + receipts.next());
		Printed<PtUser> user = new Printed<>();
		pt.requestUserInfo(user);
		Object u = user.next();
		// A failure string or a timeout's null is printed as it is, instead of the user's fields.
		System.out.println("user: " + (u instanceof PtUser ? ((PtUser) u).getUserName() + " " + ((PtUser) u).getUuid() : u));
		pt.shutdown();

		WebView web = new WebView(game);
		// WbCharge sends this tel extra as the account inside its jsonParam query, as
		// WebViewHelpersTest checks.
		Intent start = new Intent().putExtra("tel", "13800000000");
		new WbLogin("http://login.example/", web, start);
		System.out.println("WbLogin loaded: " + shadowOf(web).getLastLoadedUrl());
		new WbCharge("http://charge.example/", web, start);
		System.out.println("WbCharge loaded: " + shadowOf(web).getLastLoadedUrl());
	}

	/** Draws the newest window on its own thread into a PNG. */
	static String screenshot(File png) throws Exception {
		String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
		// The last root name is taken as the newest window; with no window open the index is -1
		// and the lookup throws.
		View window = WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
		CountDownLatch drawn = new CountDownLatch(1);
		// Drawing is posted to the window's own thread; countDown runs after both success and a
		// printed exception, so the 10-second wait ends as soon as the attempt is over.
		window.post(() -> {
			try (FileOutputStream out = new FileOutputStream(png)) {
				Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
				window.draw(new Canvas(bitmap));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (Exception e) {
				e.printStackTrace();
			}
			drawn.countDown();
		});
		drawn.await(10, TimeUnit.SECONDS);
		return png.getAbsolutePath();
	}
}
