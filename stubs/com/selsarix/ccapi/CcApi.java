// Stand-in for the TV platform's billing SDK: takes a purchase and answers its callback.
package com.selsarix.ccapi;

import android.content.Context;

public class CcApi {
	/** Unpaid unless a test's own call sets it. */
	private static boolean paid = false;

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public CcApi(Context context) {
	}

	/** Answers on the calling thread: resultCode 0 when paid, 1 when not. */
	public void purchase(OrderData order, PurchaseCallBack callBack) {
		callBack.pBack(paid ? 0 : 1, null, order.getappcode(), order.getTradeId(), order.getamount(), null);
	}

	public interface PurchaseCallBack {
		void pBack(int resultCode, String selsarixAppKey, String appKey, String serial, double modifyPrice, String extraInfo);
	}
}
