/*
 * Static holder of the current Activity; null until something assigns it.
 */
package com.talsavia.ptsdk.core.common;

import android.app.Activity;

public class GlobalData {
	public static Activity mCurActivity;
}
