package com.talsavia.pdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * Device and app values sent with an order.
 */
class DeviceInfo {

	/**
	 * Returns null when there is no telephony or the phone-state permission is missing.
	 */
	public static String getImei(Activity activity) {
		try {
			// SecurityException when the permission is missing, and a null manager, both end in
			// the catch below.
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The application's "CHANNEL" meta-data, or null when it is absent.
	 */
	public static String getChannel(Activity activity) {
		try {
			// metaData is null when the app declares none, which ends in the catch. A non-string
			// CHANNEL value also gives null.
			return activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
		} catch (Exception e) {
			return null;
		}
	}
}
