/*
 * Builds a charge URL from the given base URL and the intent's "tel" extra, then loads it into the
 * WebView as soon as the object is constructed.
 */
package com.selsarix.wbcharge;

import android.content.Intent;
import android.webkit.WebView;

import com.selsarix.sky.ccapi.MActivity;

public class WbCharge {
	private String url=null;//充值接口
	private WebView wb=null;
	private Intent intent=null;
	public WbCharge(String url,WebView wb,Intent intent){
		setUrl(url);
		setWb(wb);
		setIntent(intent);
		String upUrl=inteGration(url,intent);
		wb.loadUrl(upUrl);		
	}
	private String inteGration(String url,Intent intent){
		String ret=url;
		String tel=intent.getStringExtra("tel");
		// A missing "tel" extra makes the JSON text read 'null', since Java string concatenation
		// turns a null reference into that word.
		String uppara="{'useraccount':'"+tel+"'}";
		
		// The random value in 0..999 is given to MActivity.encode and also appended as ra, so the
		// two always match; e.g. 417 yields url?jsonParam=<encoded>&ra=417.
		int random=(int)(Math.random()*1000);
		String para=MActivity.encode(uppara, random);

		ret=ret+"?"+
			  "jsonParam="+para+"&"+
			  "ra="+random;
		return ret;
	}
	public void setUrl(String url) {
		this.url=url;
	}
	public String getUrl() {
		return url;
	}
	public void setWb(WebView wb) {
		this.wb = wb;
	}
	public WebView getWb() {
		return wb;
	}
	public void setIntent(Intent intent) {
		this.intent = intent;
	}
	public Intent getIntent() {
		return intent;
	}

}
