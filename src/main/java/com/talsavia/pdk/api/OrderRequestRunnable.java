/*
 * Runs off the UI thread to place a phone order over HTTP and reports the outcome to a Handler as
 * a message with what set to 1 and a "msg" string. It derives the amount from price and quantity
 * and signs the request with an upper-case MD5 of values it also sends in the query. A reply that
 * starts with "yhxffail" becomes an error text wrapped in asterisks, any other reply becomes an
 * empty string, and an IOException becomes a network-error text.
 */
package com.talsavia.pdk.api;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

class OrderRequestRunnable implements Runnable{
	final PhoneVerifyClickListener2 owner;
	
	private final String orderId;
	private final PtProduct product;
	private final int quantity;
	private final EditText phoneInput;
	private final Handler resultHandler;
	
	OrderRequestRunnable(PhoneVerifyClickListener2 owner, String orderId,
			PtProduct product, int quantity, EditText phoneInput, Handler resultHandler){
		this.owner = owner;
		
		this.orderId = orderId;
		this.product = product;
		this.quantity = quantity;
		this.phoneInput = phoneInput;
		this.resultHandler = resultHandler;
	}

	@Override
	public void run() {
        HttpClient httpClient = HttpClientFactory.createHttpClient();

		// Price times quantity is scaled by 0.01 and truncated by the int cast: price 150 and
		// quantity 2 give 300 * 0.01 = 3, so "3"; price 99 and quantity 1 give 0.99, so "0".
		String mz = String.valueOf((int)(product.getPrice() * quantity * 0.01));
		String mob = phoneInput.getText().toString();

		// signature source: merchant id, order id, key, amount, fixed request fields, phone number
		String md5Source = "YOUR_SP_ID" + orderId + "YOUR_APP_KEY"
				 + mz + "123" + "123" + mob;
		
		// The signature is built from the same orderId, mz and mob values placed in the query
		// below, so a change to one of them has to be made in both places.
		String md5 = Md5Helper.md5(md5Source).toUpperCase(Locale.getDefault());
		PtLog.logDebugTag("PtFacade", " get verify code :md5:" + md5);
		
		String scriptURL = "https://ydzf.vnetone.com/sdk/API/Order.aspx"+
				"?sp=" + "YOUR_SP_ID" + 
				"&od=" + orderId + 
				"&mz=" + mz + 
				"&md5=" + md5 + 
				"&spreq=123" +
				"&spsuc=123" +
				"&spzdy=789" +
				"&mob=" + Uri.encode(mob) +
				"&uid=789";
		
		PtLog.logDebugTag("PtFacade", " get verify code url:" + scriptURL);
		
		final HttpGet request = new HttpGet(scriptURL);
		
        Message msg = new Message();
        msg.what = 1;
        Bundle data = new Bundle();
		try {
            HttpResponse response = httpClient.execute(request);
            
    		

            
            // A null response sends no message, so the caller's resend countdown keeps running.
            if (response != null) {
                    int statusCode = response.getStatusLine().getStatusCode();
                    HttpEntity httpEntity = response.getEntity();
                    String contentString = EntityUtils.toString(httpEntity, "utf-8");
                    
                    PtLog.logDebugTag("PtFacade", " get verify code statusCode:" + statusCode + "....." + contentString);
                    
                    if(contentString != null && contentString.startsWith("yhxffail")){
                    	
                    	// Only the prefix and its separator are stripped; one known server text is
                    	// then swapped for another message before display.
                    	String errorMsg = contentString.replace("yhxffail|", "");
                    	
                    	if("该手机号下单失败".equals(errorMsg)){
                    		errorMsg = "暂不支持该手机号";
                    	}
                    	
                    	contentString = "*" + errorMsg + "*";
                    	data.putString("msg", contentString);
                    }else{
                    	// The handler reads an empty string as success.
                    	data.putString("msg", "");
                    }
                    msg.setData(data);
                    resultHandler.sendMessage(msg);
            }
		} catch (IOException e) {
            e.printStackTrace();
            data.putString("msg", "*网络异常*");
            msg.setData(data);
            resultHandler.sendMessage(msg);
		}
	}
}
