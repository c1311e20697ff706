package com.talsavia.pdk.api;

/**
 * Parameters of the receipt list request.
 */
class ReceiptListRequestParams {
	private String app;
	private String serial;
	private String token;
	private int version;
	private String sign;
	private String signType;

	ReceiptListRequestParams(String app, String serial, String token, int version, String sign,
			String signType) {
		this.app = app;
		this.serial = serial;
		this.token = token;
		this.version = version;
		this.sign = sign;
		this.signType = signType;
	}

	/**
	 * The signed string: every sent parameter but sign and sign_type, keys in alphabetical order.
	 */
	static String buildSignData(String app, String serial, String token, int version) {
		// version is an int here and is written in decimal. For example app "g", serial "S", token
		// "t", version 2 gives "app=g&serial=S&token=t&version=2".
		return ApiRequestBuilder.join("app", app, "serial", serial, "token", token,
				"version", String.valueOf(version));
	}

	String getApp() {
		return app;
	}

	String getSerial() {
		return serial;
	}

	String getToken() {
		return token;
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
}
