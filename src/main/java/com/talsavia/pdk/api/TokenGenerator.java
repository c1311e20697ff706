package com.talsavia.pdk.api;

/**
 * Derives the request token from the device serial.
 */
class TokenGenerator {

	/**
	 * The caller passes the serial already upper-cased.
	 */
	public static String generate(String serial) {
		// MD5 is case-sensitive, so "abc" and "ABC" give different tokens.
		return Md5Helper.md5(serial);
	}
}
