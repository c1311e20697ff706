package com.talsavia.pdk.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order extra of the cash account platform. Every value is kept as a String.
 */
class CashPayOrder {
	private String cashAmount;
	private String productName;
	private String chargingName;
	private String chargingDuration;
	private String partnerId;
	private String token;
	private String appendAttr;

	/**
	 * Never returns null. A missing key or bad JSON leaves the later fields null.
	 */
	static CashPayOrder fromJson(String json) {
		// The object is created before parsing, so callers always get one back, even for bad JSON.
		CashPayOrder order = new CashPayOrder();
		try {
			JSONObject jsonObj = new JSONObject(json);
			// The key is "cashAmt", not the field name. getString also returns a number as its
			// string form.
			order.cashAmount = jsonObj.getString("cashAmt");
			order.productName = jsonObj.getString("productName");
			order.chargingName = jsonObj.getString("chargingName");
			order.chargingDuration = jsonObj.getString("chargingDuration");
			order.partnerId = jsonObj.getString("partnerId");
			order.token = jsonObj.getString("token");
			// Fields are set in this order, so a missing key leaves it and every later field null.
			order.appendAttr = jsonObj.getString("appendAttr");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}

	String getCashAmount() {
		return cashAmount;
	}

	String getProductName() {
		return productName;
	}

	String getChargingName() {
		return chargingName;
	}

	String getChargingDuration() {
		return chargingDuration;
	}

	String getPartnerId() {
		return partnerId;
	}

	String getToken() {
		return token;
	}

	String getAppendAttr() {
		return appendAttr;
	}
}
