package com.talsavia.pdk.api;

/**
 * Result callback of a purchase: also told when the payment view is ready and when the user
 * cancels.
 */
public interface PtPurchaseListener<T> extends PtResponseListener<T> {

	/**
	 * Called when the user leaves the payment without paying.
	 */
	void onCancel();

	/**
	 * Called once the payment view can take input.
	 */
	void onReady();
}
