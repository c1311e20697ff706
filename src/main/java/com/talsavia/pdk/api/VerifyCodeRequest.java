/*
 * Background task that requests a verification code for the entered phone number and reports the
 * outcome to a Handler. It computes the amount from product price and quantity, builds a signature
 * string and hashes it to upper-case MD5. It then sends an HTTP GET carrying the order id, amount,
 * hash and URI-encoded number. The reply is posted as message what=1 with a msg string. That
 * string is the server text after "yhxffail|" for replies starting "yhxffail", empty for other
 * replies, or a network-error text on IOException.
 */
package com.talsavia.pdk.api;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

class VerifyCodeRequest implements Runnable{
	final PhoneVerifyClickListener owner;
	final private String orderId;
	final private PtProduct product;
	final private int quantity;
	final private EditText phoneInput;
	final private Handler resultHandler;

	VerifyCodeRequest(final PhoneVerifyClickListener owner, final String orderId,final PtProduct product, final int quantity,final EditText phoneInput, final Handler resultHandler) {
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
		//get verify code
		int price = (int)(product.getPrice() * quantity * 0.01);
		String mob = phoneInput.getText().toString();
		// The parts are joined with no separators, in this fixed order. The URL below repeats the
		// same order id, price and number, so both must come from these values.
		String value = new StringBuilder("YOUR_SP_ID")
				.append(orderId)
				.append("YOUR_SIGN_KEY")
				.append(price)
				.append("123")
				.append("123")
				.append(mob).toString();
		String hash_md5 = Md5Helper.md5(value).toUpperCase(Locale.getDefault());
		PtLog.logDebugTag("PtFacade", " get verify code :md5:"+hash_md5);
	    String uri = "https://ydzf.vnetone.com/sdk/API/Order.aspx?sp=YOUR_SP_ID&od=" + orderId + "&mz=" + price + "&md5=" + hash_md5 + "&spreq=123&spsuc=123&spzdy=789&mob=" + Uri.encode(mob) + "&uid=789";
	    PtLog.logDebugTag("PtFacade", " get verify code url:"+uri);
		HttpGet httpRequest = new HttpGet(uri);
		
		HttpResponse httpResponse;
		Message message = new Message();
		message.what = 1;
		Bundle bundle = new Bundle();
		try {
			httpResponse = httpClient.execute(httpRequest);
			if (httpResponse != null) {
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				String result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                PtLog.logDebugTag("PtFacade", " get verify code statusCode:"+statusCode+"....." +result);
				// For example, a reply of yhxffail|busy becomes the message *busy*.
				if (result != null && result.startsWith("yhxffail")) {
					bundle.putString("msg", "*"+result.replace("yhxffail|", "")+"*");					
				} else {
					bundle.putString("msg", "");
				}
				message.setData(bundle);
				resultHandler.sendMessage(message);
			}
		} catch (IOException e) {
			e.printStackTrace();
			bundle.putString("msg", "*网络异常*");
			message.setData(bundle);
			resultHandler.sendMessage(message);
		}
		
	}
	
}
