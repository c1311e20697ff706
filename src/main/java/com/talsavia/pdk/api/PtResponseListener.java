package com.talsavia.pdk.api;

/**
 * Result callback of a request. The game implements it.
 */
public interface PtResponseListener<T> {

	/**
	 * The result type depends on the request, for example a product list or a receipt.
	 */
	void onSuccess(T result);

	void onFailure(int code, String message);
}
