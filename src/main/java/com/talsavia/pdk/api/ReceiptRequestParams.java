package com.talsavia.pdk.api;

/**
 * Parameters of the receipt query for one order.
 */
class ReceiptRequestParams {
	private String app;
	private String order;
	private String version;
	private String serial;
	private String sign;
	private String signType;
	private String token;

	ReceiptRequestParams(String app, String order, String version, String serial, String sign,
			String signType, String token) {
		this.app = app;
		this.order = order;
		this.version = version;
		this.serial = serial;
		this.sign = sign;
		this.signType = signType;
		this.token = token;
	}

	/**
	 * The signed string: every sent parameter but sign and sign_type, keys in alphabetical order.
	 */
	static String buildSignData(String app, String order, String serial, String token, String version) {
		// Here order sorts between app and serial. version is a String, sent as given, with null
		// written as "".
		return ApiRequestBuilder.join("app", app, "order", order, "serial", serial, "token", token,
				"version", version);
	}

	String getApp() {
		return app;
	}

	String getOrder() {
		return order;
	}

	String getVersion() {
		return version;
	}

	String getSerial() {
		return serial;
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
