/*
 * Starts a login by loading into a WebView a URL whose jsonParam carries the device MAC and
 * barcode, encoded with a random 0..999 value that is also sent as ra. The constructor does this
 * at once and opens the config file at DefData.CFGFILEPATH. onLoginBack is static and uses the
 * intent and cfgfile statics left by the most recent constructor call. It compares the returned
 * UserInfo with the intent's earlier login extras and writes the config file only after a passing
 * login.
 */
package com.selsarix.wblogin;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.selsarix.ccapi.ApiDefData;
import com.selsarix.ccapi.UserInfo;
import com.selsarix.sky.ccapi.DefData;
import com.selsarix.sky.ccapi.MActivity;

public class WbLogin {
	private String url=null;//登录接口
	private WebView wb=null;
	private static Intent intent=null;
	private static CfgFile cfgfile=null;
	public WbLogin(String url,WebView wb,Intent intent){
		setUrl(url);
		setWb(wb);
		setIntent(intent);
		setCfgfile(new CfgFile(DefData.CFGFILEPATH));

		String iurl=getUpUrl(url,intent);
		Login(iurl);
	}
	private String getUpUrl(String baseurl,Intent intent) {		
		String url=baseurl;
		String mac=MActivity.getMac();
		String barcode=MActivity.getBarcode();
		int random=(int)(Math.random()*1000);		
		String para=MActivity.encode("{'mac':'"+mac+"','barcode':'"+barcode+"'}", random);		
		url=url+"?"+"jsonParam="+para+"&"+"ra="+random;
		Log.i("CCAPI", "MAC:"+mac+",barcode:"+barcode);
		Log.i("CCAPI","loginurl:"+url);
		
		return url;
	}
	public void Login(String iurl){
		wb.loadUrl(iurl);		
	}
	public static void onLoginBack(UserInfo us){
		int loginstatus=ApiDefData.LOGINFORBID;			
		String mac=null;
		String barcode=null;
		String tel=null;
		String userlever=null;
		
		//上一次登陆状态...
		try{
			// Missing extras fall back to LOGINFORBID or null. An exception here, such as a null
			// intent, is printed and leaves those fallbacks in place.
			loginstatus=intent.getIntExtra("loginstatus",ApiDefData.LOGINFORBID);
			mac=intent.getStringExtra("mac");
			barcode=intent.getStringExtra("barcode");
			tel=intent.getStringExtra("tel");	
			userlever=intent.getStringExtra("userlever");
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(us!=null){
			if(us.loginstatus==ApiDefData.LOGINPASS){
				try{
					// With no file yet, the reply is written as is. Otherwise the file is
					// rewritten only if some field differs and mac, barcode and tel are all
					// non-null.
					if(cfgfile.isexists()==false){
						cfgfile.createFile(us.loginstatus,us.mac,us.barcode,us.tel,us.userlever);
					}else{			
						// TextUtils.equals counts two nulls as equal, so a field that is absent on
						// both sides does not count as a change.
						if(us.loginstatus!=loginstatus||!TextUtils.equals(us.mac,mac)||!TextUtils.equals(us.barcode,barcode)||!TextUtils.equals(us.tel,tel)||!TextUtils.equals(us.userlever,userlever)){
							if(us.mac!=null&&us.barcode!=null&&us.tel!=null){
								cfgfile.saveDataIntoFile(us);
							}							
						}					
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}			
		}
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
	public void setCfgfile(CfgFile cfgfile) {
		this.cfgfile = cfgfile;
	}
	public CfgFile getCfgfile() {
		return cfgfile;
	}

	
}
