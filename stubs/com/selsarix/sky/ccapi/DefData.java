// Stand-in for the TV platform's sign-in SDK: where the signed-in user's config file is kept.
package com.selsarix.sky.ccapi;

public class DefData {
	public static final String CFGFILEPATH = System.getProperty("java.io.tmpdir") + "/selsarix_user.cfg";
}
