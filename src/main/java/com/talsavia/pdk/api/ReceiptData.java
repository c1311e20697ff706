/*
 * Parses the store's receipt list, a JSON array, into one object per paid order, keeping the array
 * order. For each entry it also rebuilds the key=value string that goes with the entry's sign and
 * sign_type.
 */
package com.talsavia.pdk.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One paid order of the receipt list, as the store sends it.
 */
class ReceiptData {
	private String order;
	private String app;
	private String productId;
	private String productName;
	private String currency;
	private int price;
	private int count;
	private String uuid;
	private String gamerId;
	private long createTime;
	private long payTime;
	private String signType;
	private String sign;

	/**
	 * Parsing stops at the first bad entry and returns the entries read so far.
	 */
	static ArrayList<ReceiptData> fromJsonList(String json) {
		// Starts empty, so a body that is not a JSON array yields an empty list, never null.
		ArrayList<ReceiptData> list = new ArrayList<ReceiptData>();
		try {
			JSONArray jsonList = new JSONArray(json);
			for (int i = 0; i < jsonList.length(); i++) {
				// Any missing key or wrong type throws JSONException and ends the loop; the entry
				// being built is dropped, because add runs only after every field is read.
				JSONObject jsonObj = jsonList.getJSONObject(i);
				ReceiptData data = new ReceiptData();
				data.order = jsonObj.getString("order");
				data.app = jsonObj.getString("app");
				data.productId = jsonObj.getString("product_id");
				data.productName = jsonObj.getString("product_name");
				data.currency = jsonObj.getString("currency");
				data.price = jsonObj.getInt("price");
				data.count = jsonObj.getInt("count");
				data.uuid = jsonObj.getString("uuid");
				data.gamerId = jsonObj.getString("gamer_id");
				data.createTime = jsonObj.getLong("create_time");
				data.payTime = jsonObj.getLong("pay_time");
				data.signType = jsonObj.getString("sign_type");
				data.sign = jsonObj.getString("sign");
				list.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The string the store signs: every field but sign and sign_type, keys in alphabetical order.
	 */
	static String buildVerifyData(ReceiptData data) {
		// Plain concatenation, not join: a null field appears as "null", numbers as decimal text,
		// and nothing is URL-encoded. Example: count 1, price 600 gives
		// app=..&count=1&create_time=..&...&price=600&...; create_time and pay_time stay in their
		// alphabetical places.
		return "app=" + data.app + "&count=" + data.count + "&create_time=" + data.createTime
				+ "&currency=" + data.currency + "&gamer_id=" + data.gamerId + "&order=" + data.order
				+ "&pay_time=" + data.payTime + "&price=" + data.price + "&product_id=" + data.productId
				+ "&product_name=" + data.productName + "&uuid=" + data.uuid;
	}

	String getProductId() {
		return productId;
	}

	String getCurrency() {
		return currency;
	}

	int getPrice() {
		return price;
	}

	int getCount() {
		return count;
	}

	String getUuid() {
		return uuid;
	}

	String getGamerId() {
		return gamerId;
	}

	long getCreateTime() {
		return createTime;
	}

	long getPayTime() {
		return payTime;
	}

	String getSignType() {
		return signType;
	}

	String getSign() {
		return sign;
	}
}
