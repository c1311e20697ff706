package com.talsavia.pdk.api;

/**
 * pay channel
 * 
 */
class PtPayChannel {

	/**
	 * pay kind
	 */
	private String kind;

	/**
	 * pay url
	 */
	private String payUrl;

	/**
	 * pay info
	 */
	private String payInfo;

	/**
	 * @return the payUrl
	 */
	public String getPayUrl() {
		return payUrl;
	}

	/**
	 * @param payUrl
	 *            the payUrl to set
	 */
	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	/**
	 * @return the kind
	 */
	public String getType() {
		return kind;
	}

	/**
	 * @param kind
	 *            the kind to set
	 */
	public void setKind(String kind) {
		this.kind = kind;
	}

	/**
	 * @return the payInfo
	 */
	public String getPayInfo() {
		return payInfo;
	}

	/**
	 * @param payInfo
	 *            the payInfo to set
	 */
	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}

}
