/*
 * Builds the GET URLs for the store's product list, receipt list, receipt query and user info
 * calls, plus the POST form for creating an order. Each URL is BASE_URL, a path and a query string
 * that join assembles from URL-encoded values. The request parameter classes call join on raw
 * values to build the strings that get signed. The class keeps no state, so calls need no
 * particular order.
 */
package com.talsavia.pdk.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Builds the store's request URLs and the order form. A null value is sent as an empty string.
 */
class ApiRequestBuilder {

	private static final String BASE_URL = "https://play.store.example/api/v1.2/";

	/**
	 * Joins alternating keys and values as key=value with "&", writing a null value as "".
	 */
	static String join(String... pairs) {
		StringBuilder joined = new StringBuilder();
		// Expects an even count of arguments; with an odd count, pairs[i + 1] throws
		// ArrayIndexOutOfBoundsException. Example: join("a", "1", "b", null) gives "a=1&b=". Keys
		// and values are not encoded here.
		for (int i = 0; i < pairs.length; i += 2) {
			// The separator goes before every pair but the first, so there is no leading or
			// trailing '&'.
			if (i > 0) {
				joined.append('&');
			}
			joined.append(pairs[i]).append('=').append(pairs[i + 1] == null ? "" : pairs[i + 1]);
		}
		return joined.toString();
	}

	/**
	 * Maps null to "" before encoding, the same rule as join, so no URL carries the text "null";
	 * form encoding turns a space into '+'.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * version is an int here and is turned into decimal text before it is encoded; the other
	 * builders take version as a String.
	 */
	static String buildProductListUrl(String sortId, String serial, String app, int version,
			String sign, String signType, String token) {
		return BASE_URL + "product/list/?" + join("app", encode(app), "sort_id", encode(sortId),
				"serial", encode(serial), "version", encode(String.valueOf(version)), "sign", encode(sign),
				"sign_type", encode(signType), "token", encode(token));
	}

	static String buildReceiptListUrl(String app, String token, String serial, String sign,
			String signType, String version) {
		return BASE_URL + "receipt/list/?" + join("app", encode(app), "token", encode(token),
				"serial", encode(serial), "sign", encode(sign), "sign_type", encode(signType),
				"version", encode(version));
	}

	static String buildReceiptQueryUrl(String app, String token, String order, String version,
			String serial, String sign, String signType) {
		return BASE_URL + "receipt/query/?" + join("app", encode(app), "token", encode(token),
				"order", encode(order), "version", encode(version), "serial", encode(serial),
				"sign", encode(sign), "sign_type", encode(signType));
	}

	static String buildUserInfoUrl(String app, String token, String serial, String version,
			String sign, String signType) {
		return BASE_URL + "user/info/?" + join("app", encode(app), "token", encode(token),
				"serial", encode(serial), "version", encode(version), "sign", encode(sign),
				"sign_type", encode(signType));
	}

	/**
	 * The order form, UTF-8 url-encoded.
	 */
	static HttpEntity buildPurchaseEntity(String app, String userId, String token, String productId,
			int count, String serial, String sign, String signType, String version, String appendAttr,
			String channel, String platform, String imei, String timestamp) {
		// Alternating names and values, read in pairs below the way join reads them; platform is
		// sent here and is also a key of the purchase sign string.
		String[] fields = {"app", app, "user_id", userId, "token", token, "product_id", productId,
				"count", String.valueOf(count), "serial", serial, "sign", sign, "sign_type", signType,
				"version", version, "append_attr", appendAttr, "channel", channel, "platform", platform,
				"imei", imei, "timestamp", timestamp};
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (int i = 0; i < fields.length; i += 2) {
			// A null value is sent as an empty field rather than left out, matching join.
			form.add(new BasicNameValuePair(fields[i], fields[i + 1] == null ? "" : fields[i + 1]));
		}
		try {
			// The entity URL-encodes names and values itself, so raw values go in, not the results
			// of encode.
			return new UrlEncodedFormEntity(form, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
