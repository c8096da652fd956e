package me.ixvelin.addWeixin.net;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * Shared set-up of the Apache HTTP client and its URLs.
 */
public class HttpSetup {

	/**
	 * Adds the encoded parameters to the URL's query, e.g. "a?x=1" and y=2 give "a?x=1&y=2".
	 */
	public static String appendParams(String url, List<NameValuePair> params) {
		// Null or empty params leave the URL untouched, without even adding a '?'.
		if (params == null || params.isEmpty()) {
			return url;
		}
		// The library URL-encodes names and values as UTF-8.
		String query = URLEncodedUtils.format(params, HTTP.UTF_8);
		if (url.indexOf('?') < 0) {
			return url + "?" + query;
		}
		// Avoids a doubled separator: "a?" with y=2 gives "a?y=2".
		return url.endsWith("?") || url.endsWith("&") ? url + query : url + "&" + query;
	}

	/**
	 * Client-wide settings: UTF-8 text.
	 */
	public static void configure(Context context, HttpParams params) {
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
	}

	/**
	 * Per-request settings of a new client: bodies go out at once, without "Expect: 100-continue".
	 */
	public static void applyParams(Context context, HttpParams params) {
		HttpProtocolParams.setUseExpectContinue(params, false);
	}
}
