/*
 * Adapts the CcApi purchase callback to a PtPurchaseListener. Result code 0 asks PtFacade to fetch
 * receipts for the stored app, order and version and deliver them to the same listener. Every
 * other code reports failure 1000 with the serial.
 */
package com.talsavia.pdk.api;

import com.selsarix.ccapi.CcApi;

/**
 * 创维平台支付回调
 */
public class PtSkyworthPurchaseCallBack implements CcApi.PurchaseCallBack {

	private PtPurchaseListener<PtReceipt> listener;
	private String app, order, version;
	
	public PtSkyworthPurchaseCallBack(String app, String order, String version, PtPurchaseListener<PtReceipt> listener){
		this.app = app;
		this.order = order;
		this.version = version;
		this.listener = listener;
	}
	
	@Override
	public void pBack(int resultCode, String selsarixAppKey, String appKey, String serial, double modifyPrice, String extraInfo) {
		
		if(resultCode == 0){
			PtFacade.getInstance().requestReceipts(this.app, this.order, this.version, this.listener);
		} else if(resultCode == 1){ // 支付交易失败
			listener.onFailure(1000, serial);
		} else { // 支付交易失败
			listener.onFailure(1000, serial);
		}
		
	}
	
}
