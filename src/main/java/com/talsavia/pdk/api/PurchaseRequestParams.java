/*
 * Carries the thirteen values of one order create request and builds the string that is signed for
 * it. That string has twelve keys. It includes platform, which is not a field here and must be
 * passed separately, and it leaves out sign and sign_type.
 */
package com.talsavia.pdk.api;

/**
 * Parameters of the order create request.
 */
class PurchaseRequestParams {
	private String app;
	private String userId;
	private String token;
	private String productId;
	/**
	 * count is the only int field; it is sent and signed as decimal text.
	 */
	private int count;
	private String appendAttr;
	private String channel;
	private String imei;
	private String version;
	private String timestamp;
	private String serial;
	private String sign;
	private String signType;

	PurchaseRequestParams(String app, String userId, String token, String productId, int count,
			String appendAttr, String channel, String imei, String version, String timestamp,
			String serial, String sign, String signType) {
		this.app = app;
		this.userId = userId;
		this.token = token;
		this.productId = productId;
		this.count = count;
		this.appendAttr = appendAttr;
		this.channel = channel;
		this.imei = imei;
		this.version = version;
		this.timestamp = timestamp;
		this.serial = serial;
		this.sign = sign;
		this.signType = signType;
	}

	/**
	 * The signed string: every sent parameter but sign and sign_type, keys in alphabetical order.
	 */
	static String buildSignData(String app, String userId, int count, String appendAttr,
			String channel, String imei, String productId, String serial, String platform,
			String timestamp, String token, String version) {
		// Keys are alphabetical, ending with token, user_id and version, while the parameters come
		// in a different order, so arguments are easy to swap. Example: count 2 with appendAttr
		// null gives app=..&append_attr=&channel=..&count=2&... A null becomes empty, as in the
		// form entity.
		return ApiRequestBuilder.join("app", app, "append_attr", appendAttr, "channel", channel,
				"count", String.valueOf(count), "imei", imei, "platform", platform,
				"product_id", productId, "serial", serial, "timestamp", timestamp, "token", token,
				"user_id", userId, "version", version);
	}

	String getApp() {
		return app;
	}

	String getUserId() {
		return userId;
	}

	String getToken() {
		return token;
	}

	String getProductId() {
		return productId;
	}

	int getCount() {
		return count;
	}

	String getAppendAttr() {
		return appendAttr;
	}

	String getChannel() {
		return channel;
	}

	String getImei() {
		return imei;
	}

	String getVersion() {
		return version;
	}

	String getTimestamp() {
		return timestamp;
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
}
