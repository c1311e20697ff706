/*
 * Holds a payment order read from a JSON object, builds the string that is signed from its fields,
 * and turns a JSON array into PtPayChannel entries. fromJson returns null on a JSONException.
 * parsePayChannels swallows any exception and returns the channels parsed before the failure,
 * which may be an empty list. The order travels between components as a Parcelable, through a
 * static creator.
 */
package com.talsavia.pdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * putao pay order
 * 
 */
class PtOrder implements Parcelable {
	protected static Parcelable.Creator<PtOrder> CREATOR = new PtOrderCreator();

	private String order;
	private int amount;
	private String currency;
	private String createTime;
	/**
	 * fromJson always passes null here, so orders built from JSON carry no items.
	 */
	private String[] items;
	private String signType;
	private String sign;
	private String extra;

	protected PtOrder(String order, int amount, String currency,
			String createTime, String extra, String[] items, String signType,
			String sign) {
		this.order = order;
		this.amount = amount;
		this.currency = currency;
		this.createTime = createTime;
		this.items = items;
		this.signType = signType;
		this.sign = sign;
		this.extra = extra;
	}

	protected static PtOrder fromJson(String orderJson) {
		PtOrder ptOrder = null;
		try {

			JSONObject jsonObj = new JSONObject(orderJson);

			// The cast requires order to be a JSON string. A number here throws
			// ClassCastException, which the JSONException catch does not handle.
			String order = (String) jsonObj.get("order");
			// getInt accepts a numeric string such as "100". A missing key throws JSONException,
			// so the method returns null.
			int amount = jsonObj.getInt("amount");
			String currency = jsonObj.getString("currency");
			String createTime = jsonObj.getString("create_time");
			String extra = jsonObj.getString("extra");
			String signType = jsonObj.getString("sign_type");
			String sign = jsonObj.getString("sign");

			ptOrder = new PtOrder(order, amount, currency, createTime, extra, null, signType, sign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ptOrder;
	}

	/**
	 * Builds key=value pairs joined by "&", with keys in alphabetical order. For example:
	 * amount=100&create_time=T&currency=CNY&extra=E&order=O.
	 */
	protected static String buildSignString(PtOrder order) {
		StringBuilder signString = new StringBuilder();
		// Fields are inserted as they are, so a null extra produces the text "&extra=null".
		String amount = "amount=" + order.getAmount();
		String createTime = "&create_time=" + order.getCreateTime();
		String currency = "&currency=" + order.getCurrency();

		String extra = "&extra=" + order.getExtra();

		String orderStr = "&order=" + order.getOrder();

		signString = signString.append(amount).append(createTime).append(
				currency).append(extra).append(orderStr);

		return signString.toString();
	}

	protected static List<PtPayChannel> parsePayChannels(String channelsJson) {
		List<PtPayChannel> ptPayChannels = new ArrayList<PtPayChannel>();
		try {
			JSONArray jsonArray = new JSONArray(channelsJson);

			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element must be a JSON object with string kind, pay_url and payinfo values.
				// Any other shape throws, and parsing stops at that element.
				JSONObject jsonObj = (JSONObject) jsonArray.get(i);
				String kind = (String) jsonObj.get("kind");
				String payUrl = (String) jsonObj.get("pay_url");
				String payInfo = (String) jsonObj.get("payinfo");
				PtLog.logDebug("PtOrder kind:" + kind + " ,pay_url:" + payUrl + " ,payInfo:" + payInfo);

				PtPayChannel payChannel = new PtPayChannel();
				payChannel.setKind(kind);
				payChannel.setPayUrl(payUrl);
				payChannel.setPayInfo(payInfo);

				ptPayChannels.add(payChannel);
			}

		} catch (Exception e) {
		}

		// On a parse error, the list holds only the channels added before the failing element.
		return ptPayChannels;
	}

	public String getOrder() {
		return order;
	}

	public int getAmount() {
		return amount;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCreateTime() {
		return createTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getExtra() {
		return extra;
	}

	public String getSign() {
		return sign;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel fields are positional, so a reader must consume them in exactly this order.
		dest.writeString(order);
		dest.writeInt(amount);
		dest.writeString(currency);
		dest.writeString(createTime);
		dest.writeArray(items);
		dest.writeString(signType);
		dest.writeString(sign);
	}
}
