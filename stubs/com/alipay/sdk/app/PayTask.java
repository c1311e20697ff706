// Stand-in for Alipay's payment SDK: PayTask takes an order string and answers with a result string.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	/** Unpaid unless a test's own call sets it. */
	private static boolean paid = false;

	private static String lastOrderInfo = null;

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	/** The order string of the last pay call, for a test to read. */
	public static String getLastOrderInfo() {
		return lastOrderInfo;
	}

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		lastOrderInfo = orderInfo;
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={unpaid};result={}";
	}
}
