package com.talsavia.pdk.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order extra of the chuangwei platform, handed to CcApi as its OrderData.
 */
class CcOrderParser {
	private String appCode;
	private String productName;
	private String productType;
	private String tradeId;
	private double amount;
	private String specialType;

	/**
	 * Never returns null. A missing key or bad JSON leaves the later fields unset.
	 */
	static CcOrderParser parse(String json) {
		CcOrderParser order = new CcOrderParser();
		try {
			JSONObject jsonObj = new JSONObject(json);
			// Keys are case-sensitive and mixed: "appcode" and "tradeid" are lower case, while
			// "ProductName" and the others are capitalised.
			order.appCode = jsonObj.getString("appcode");
			order.productName = jsonObj.getString("ProductName");
			order.productType = jsonObj.getString("ProductType");
			order.tradeId = jsonObj.getString("tradeid");
			// getDouble also accepts a numeric string. If parsing stops earlier, amount stays 0.0.
			order.amount = jsonObj.getDouble("amount");
			order.specialType = jsonObj.getString("SpecialType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}

	String getAppCode() {
		return appCode;
	}

	String getProductName() {
		return productName;
	}

	String getProductType() {
		return productType;
	}

	String getTradeId() {
		return tradeId;
	}

	double getAmount() {
		return amount;
	}

	String getSpecialType() {
		return specialType;
	}
}
