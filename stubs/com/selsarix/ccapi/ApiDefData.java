// Stand-in for the TV platform's sign-in SDK: its sign-in status codes.
package com.selsarix.ccapi;

public class ApiDefData {
	public static final int LOGINFORBID = 0;
	public static final int LOGINPASS = 1;
}
