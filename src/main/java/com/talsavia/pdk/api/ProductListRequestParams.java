/*
 * Holds the values of one product list request and builds the string that is signed for that
 * request.
 */
package com.talsavia.pdk.api;

/**
 * Parameters of the product list request.
 */
class ProductListRequestParams {
	private String app;
	private String sortId;
	private String serial;
	private int version;
	private String sign;
	private String signType;
	private String token;

	ProductListRequestParams(String app, String sortId, String serial, int version, String sign,
			String signType, String token) {
		this.app = app;
		this.sortId = sortId;
		this.serial = serial;
		this.version = version;
		this.sign = sign;
		this.signType = signType;
		this.token = token;
	}

	/**
	 * The signed string: every sent parameter but sign and sign_type, keys in alphabetical order.
	 */
	static String buildSignData(String app, String sortId, String serial, String token, int version) {
		// Keys are alphabetical, unlike the URL order in buildProductListUrl, and values are not
		// URL-encoded; null becomes empty. Example: app "g", serial "S", sortId "1", token "t",
		// version 3 gives app=g&serial=S&sort_id=1&token=t&version=3.
		return ApiRequestBuilder.join("app", app, "serial", serial, "sort_id", sortId, "token", token,
				"version", String.valueOf(version));
	}

	String getApp() {
		return app;
	}

	String getSortId() {
		return sortId;
	}

	String getSerial() {
		return serial;
	}

	int getVersion() {
		return version;
	}

	String getSign() {
		return sign;
	}

	String getSignType() {
		return signType;
	}

	String getToken() {
		return token;
	}
}
