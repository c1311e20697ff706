/*
 * Ranks the default display by pixel height into three levels, and reads the host app's icon and
 * label through its own PackageManager entry. The level constants are the values the phone-number
 * click listeners compare PtFacade.screenLevel against when choosing a text size. The icon and
 * label lookups return null instead of throwing when the package lookup fails.
 */
package com.talsavia.pdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

class AppDisplayUtils {

	static final int HIGH_LEVEL = 1;
	static final int MID_LEVEL = 2;
	static final int LOW_LEVEL = 3;

	/**
	 * Returns the level of the current screen, judged by its height.
	 * 
	 * @param activity
	 * @return HIGH_LEVEL, MID_LEVEL or LOW_LEVEL; 0 when activity is null
	 */
	public static int getScreenLevel(Activity activity) {
		// Stays 0 when activity is null, which matches none of the three level constants.
		int level = 0;
		if (activity != null) {
			Display display = ((WindowManager) activity
					.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			// Heights from 720 to 1080 that lie strictly nearer 1080 are HIGH: 1000 gives 80 <
			// 280, so HIGH. 800 gives 280 < 80, which is false, so it falls through to the height
			// > 720 test and becomes MID. At 900 the tie (180 < 180) is false, so it goes to MID.
			if ((isInRange(1080, 720, height) && isCloserToUpper(1080, 720,
					height))) {
				level = HIGH_LEVEL;
			} else if (height > 1080) {
				level = HIGH_LEVEL;
			} else if (height > 720 || (isInRange(720, 540, height) && isCloserToUpper(720,
					540, height))) {
				level = MID_LEVEL;
			} else {
				level = LOW_LEVEL;
			}

			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
		}

		return level;

	}

	private static boolean isInRange(int upper, int lower, int value) {
		return upper >= value && lower <= value;
	}

	private static boolean isCloserToUpper(int upper, int lower, int value) {
		// Strict comparison, so the exact midpoint counts as closer to the lower bound.
		return upper - value < value - lower;
	}

	public static Drawable getAppIcon(Context context) {
		ApplicationInfo appInfo = null;
		PackageManager pckManager = null;
		// A NameNotFoundException leaves appInfo null, and the method then returns null rather
		// than an icon.
		try {
			pckManager = context.getPackageManager();
			appInfo = pckManager.getApplicationInfo(context.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {

		}

		Drawable appIcon = null;
		if (null != pckManager && null != appInfo) {
			appIcon = pckManager.getApplicationIcon(appInfo);
		}

		return appIcon;
	}

	public static String getAppName(Context context) {
		ApplicationInfo appInfo = null;
		PackageManager pckManager = null;
		try {
			pckManager = context.getPackageManager();
			appInfo = pckManager.getApplicationInfo(context.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {

		}
		String appName = null;
		if (null != pckManager && null != appInfo) {
			// The cast assumes the label is a String; a styled CharSequence label would fail this
			// cast.
			appName = (String) pckManager.getApplicationLabel(appInfo);
		}

		return appName;
	}
}
