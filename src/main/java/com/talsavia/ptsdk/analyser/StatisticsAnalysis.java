/*
 * Logs a payment's result, amount and price at info level; nothing is stored or sent.
 */
package com.talsavia.ptsdk.analyser;

import android.util.Log;

public class StatisticsAnalysis {
	private static final String TAG = "StatisticsAnalysis";

	public static void reportPay(int result, int amount, int price) {
		Log.i(TAG, "reportPay: result=" + result + ", amount=" + amount + ", price=" + price);
	}
}
