// Stand-in for the TV platform's billing SDK: the order handed to CcApi.purchase.
package com.selsarix.ccapi;

public class OrderData {
	private String appcode;
	private String productName;
	private String productType;
	private String tradeId;
	private double amount;
	private String specialType;

	public void setappcode(String appcode) {
		this.appcode = appcode;
	}

	public String getappcode() {
		return appcode;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setamount(double amount) {
		this.amount = amount;
	}

	public double getamount() {
		return amount;
	}

	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}
}
