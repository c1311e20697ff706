// Stand-in for the TV platform's sign-in SDK: the user record a sign-in hands back to WbLogin.onLoginBack.
package com.selsarix.ccapi;

public class UserInfo {
	public int loginstatus = ApiDefData.LOGINFORBID;
	public String mac;
	public String barcode;
	public String tel;
	public String userlever;
}
