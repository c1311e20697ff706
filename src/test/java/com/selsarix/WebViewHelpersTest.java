/*
 * Checks that WbCharge and WbLogin each load their base URL with exactly a jsonParam and an ra
 * query that decode to the expected JSON. Also checks that WbLogin.onLoginBack writes the config
 * file only for passed logins.
 */
package com.selsarix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import com.selsarix.ccapi.ApiDefData;
import com.selsarix.ccapi.UserInfo;
import com.selsarix.sky.ccapi.DefData;
import com.selsarix.sky.ccapi.MActivity;
import com.selsarix.wbcharge.WbCharge;
import com.selsarix.wblogin.WbLogin;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewHelpersTest {
	/**
	 * JUnit makes a new instance for each test, so each test sees a fresh WebView and its own last
	 * loaded URL.
	 */
	private final WebView wv = new WebView(RuntimeEnvironment.getApplication());

	private String loadedJson(String base) {
		Uri u = Uri.parse(shadowOf(wv).getLastLoadedUrl());
		// Removing the query must give back the base exactly, so the data can travel only in the
		// query.
		assertEquals(base, u.buildUpon().clearQuery().build().toString());
		// Both names must appear, in this order and with nothing else; ra is parsed as the integer
		// that MActivity.decode takes together with jsonParam.
		assertEquals(Arrays.asList("jsonParam", "ra"), Arrays.asList(u.getQueryParameterNames().toArray()));
		return MActivity.decode(u.getQueryParameter("jsonParam"), Integer.parseInt(u.getQueryParameter("ra")));
	}

	private static UserInfo user(int status, String mac, String barcode, String tel, String lever) {
		UserInfo u = new UserInfo();
		u.loginstatus = status;
		u.mac = mac;
		u.barcode = barcode;
		u.tel = tel;
		u.userlever = lever;
		return u;
	}

	@Test
	public void chargeLoadsEncodedAccount() {
		new WbCharge("http://pay.test/charge", wv, new Intent().putExtra("tel", "13800000000"));
		assertEquals("{'useraccount':'13800000000'}", loadedJson("http://pay.test/charge"));
	}

	@Test
	public void loginLoadsEncodedDevice() {
		new WbLogin("http://login.test/login", wv, new Intent());
		assertEquals("{'mac':'" + MActivity.getMac() + "','barcode':'" + MActivity.getBarcode() + "'}", loadedJson("http://login.test/login"));
	}

	@Test
	public void loginBackSavesPassedLogins() throws Exception {
		File f = new File(DefData.CFGFILEPATH);
		// Removing the file first makes each later read show only what onLoginBack wrote.
		f.delete();
		new WbLogin("http://login.test/login", wv, new Intent().putExtra("loginstatus", ApiDefData.LOGINPASS)
				.putExtra("mac", "m0").putExtra("barcode", "b0").putExtra("tel", "t0").putExtra("userlever", "0"));
		WbLogin.onLoginBack(user(ApiDefData.LOGINPASS, "m1", "b1", "t1", "1"));
		// The five lines are status, mac, barcode, tel and level; the intent's m0 values never
		// reach the file.
		assertEquals(Arrays.asList("1", "m1", "b1", "t1", "1"), Files.readAllLines(f.toPath()));
		// A second passed login replaces the file's lines instead of appending to them.
		WbLogin.onLoginBack(user(ApiDefData.LOGINPASS, "m2", "b2", "t2", "2"));
		List<String> saved = Files.readAllLines(f.toPath());
		assertEquals(Arrays.asList("1", "m2", "b2", "t2", "2"), saved);
		// A forbidden login and a null user both leave the previous contents untouched.
		WbLogin.onLoginBack(user(ApiDefData.LOGINFORBID, "m3", "b3", "t3", "3"));
		WbLogin.onLoginBack(null);
		assertEquals(saved, Files.readAllLines(f.toPath()));
	}
}
