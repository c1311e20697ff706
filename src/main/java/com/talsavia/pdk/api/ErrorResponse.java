package com.talsavia.pdk.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's error body: {"code":..,"message":..}.
 */
class ErrorResponse {
	private int code;
	private String message;

	/**
	 * Returns null when the body is not an error object.
	 */
	static ErrorResponse fromJson(String json) {
		ErrorResponse error = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			// Assigned before reading the keys, so a body missing code or message is reset to null
			// below.
			error = new ErrorResponse();
			// getInt also accepts a numeric string such as "400".
			error.code = jsonObj.getInt("code");
			error.message = jsonObj.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
			error = null;
		}
		return error;
	}

	String getMessage() {
		return message;
	}
}
