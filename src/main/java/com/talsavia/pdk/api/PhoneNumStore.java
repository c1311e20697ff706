/*
 * Keeps a single phone number string in the private shared-preferences file pt_phone_info, under
 * the key phone_num.
 */
package com.talsavia.pdk.api;

import android.content.Context;
import android.content.SharedPreferences;

class PhoneNumStore {

	private static String PREFS_NAME = "pt_phone_info";
	private static String KEY_PHONE_NUM = "phone_num";

	public static String getPhoneNum(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		if (null != settings) {
			// Returns null when nothing has been saved yet.
			return settings.getString(KEY_PHONE_NUM, null);

		}

		return null;

	}

	public static void savePhoneNum(Context context, String num) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		if (null != settings) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(KEY_PHONE_NUM, num);

			// commit writes synchronously, so a getPhoneNum call straight afterwards sees the new
			// value. Saving null removes the key.
			editor.commit();
		}

	}

}
