package com.talsavia.pdk.api;

/**
 * Parameters of the user info request.
 */
class UserInfoRequestParams {
	private String app;
	private String token;
	private String serial;
	private String version;
	private String sign;
	private String signType;

	UserInfoRequestParams(String app, String token, String serial, String version, String sign,
			String signType) {
		this.app = app;
		this.token = token;
		this.serial = serial;
		this.version = version;
		this.sign = sign;
		this.signType = signType;
	}

	/**
	 * The signed string: every sent parameter but sign and sign_type, keys in alphabetical order.
	 */
	static String buildSignData(String app, String serial, String token, String version) {
		// Values are raw, with null as "". For example app "g", serial "S", token "t", version "1"
		// gives "app=g&serial=S&token=t&version=1".
		return ApiRequestBuilder.join("app", app, "serial", serial, "token", token, "version", version);
	}

	String getApp() {
		return app;
	}

	String getToken() {
		return token;
	}

	String getSerial() {
		return serial;
	}

	String getVersion() {
		return version;
	}

	String getSign() {
		return sign;
	}

	String getSignType() {
		return signType;
	}
}
