/*
 * Builds one API call from a parameter map, a file map and a GET or POST mode, plus static client
 * fields (device id, screen size, build version, channel and app version) that are shared by every
 * request. fillDefaults fills those fields from the Android application context the first time
 * they are blank. Parameters come from create (the method name), from parsing an existing URL's
 * query, or from the put/set family, where putParam keeps an existing value and setParam replaces
 * it. toQueryString joins a base URL, the client fields and the current auth token. For GET it
 * also adds every URL-encoded parameter; for POST it adds only the method, and ApiRequester sends
 * the rest as the form body.
 */
package me.ixvelin.addWeixin.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.config.ServerConfig;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.LocateManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSONObject;

public class ApiRequest {
	public String format = "JsonObject";
	private String url;
	// 0: GET, 1: POST
	private int mode;
	/**
	 * While this is blank, toQueryString uses ServerConfig.getBaseUrl() instead.
	 */
	private String baseUrl;
	/**
	 * Raw map of String keys to String values; toQueryString and ApiRequester cast both keys and
	 * values to String.
	 */
	private HashMap params = new HashMap();
	/**
	 * Keys are the File objects to upload; ApiRequester reads only the keys.
	 */
	private HashMap files = new HashMap();
	/**
	 * These statics are shared by all requests in the process and are filled by fillDefaults only
	 * while blank.
	 */
	public static String channel = "";
	public static String appVersion = "";
	public static String openUdid = "";
	/**
	 * Reloaded from UserManager.getAuth() on each toQueryString, so a login or logout shows up in
	 * the next request built.
	 */
	private static String authToken = "";
	private static String screen = "";
	public static String buildVersion = "";
	public JSONObject json;

	/**
	 * Always GET, and fills the static defaults at construction.
	 */
	public ApiRequest() {
		this(0);
		fillDefaults();
	}

	/**
	 * Any mode other than 0 or 1 falls back to GET, so 2 becomes 0. This constructor does not fill
	 * defaults itself; toQueryString does that later.
	 */
	public ApiRequest(int mode) {
		if (mode != 0 && mode != 1) {
			this.mode = 0;
		} else {
			this.mode = mode;
		}
	}

	/**
	 * The URL's query pairs become parameters, so a later toQueryString sends them again on the
	 * configured base URL.
	 */
	public ApiRequest(String url) {
		this();
		this.url = url;
		parseUrlParams();
	}

	/**
	 * For example, misc_getVersion is stored as method=misc.getVersion.
	 */
	public static ApiRequest create(int mode, ApiMethod method) {
		ApiRequest request = new ApiRequest(mode);
		request.putParam("method", method.name().replaceAll("_", "."));
		return request;
	}

	public static ApiRequest fromUrl(String url) {
		return new ApiRequest(url);
	}

	public static ApiRequest forMethod(ApiMethod method) {
		return create(0, method);
	}

	/**
	 * Each field is computed only while it is blank, so the lookup normally runs once per process.
	 * A lookup that fails or yields blank is tried again on the next call.
	 */
	private void fillDefaults() {
		if (StringUtil.isBlank(openUdid)) {
			TelephonyManager telephonyManager = (TelephonyManager) Myapplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			openUdid = telephonyManager.getDeviceId();
		}

		if (StringUtil.isBlank(screen)) {
			DisplayMetrics dm = Myapplication.getInstance().getResources().getDisplayMetrics();
			// Stored as width x height in pixels, for example "1080x1920".
			screen = dm.widthPixels + "x" + dm.heightPixels;
		}

		if (StringUtil.isBlank(buildVersion)) {
			PackageInfo info = null;
			try {
				info = Myapplication.getInstance().getPackageManager().getPackageInfo(
				        Myapplication.getInstance().getPackageName(), 0);
				// If the package lookup throws, buildVersion stays blank and is looked up again
				// next time.
				buildVersion = info.versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (StringUtil.isBlank(channel)) {
			String _channel = "";
			try {
				Myapplication.getInstance().getPackageManager().getApplicationInfo(
				        Myapplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
				_channel = AnalyticsHelper.getChannel();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// Any Throwable while reading the channel leaves it empty.
			channel = _channel;
		}
		if (StringUtil.isBlank(appVersion)) {
			appVersion = Myapplication.appVersion;
		}
	}

	private void parseUrlParams() {
		if (!StringUtil.isBlank(url)) {
			int index = url.indexOf("?");
			if (index > 0) {
				String query = url.substring(index + 1);
				String[] pairs = query.split("&");
				for (String pair : pairs) {
					// Only pairs with exactly one "=" are kept, so "a=" or "a=b=c" are dropped;
					// values are URL-decoded as they are read.
					String[] arr = pair.split("=");
					if (arr != null && arr.length == 2) {
						String value = arr[1];
						try {
							// If decoding fails, the raw value is stored.
							value = URLDecoder.decode(arr[1], "utf8");
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A later pair with the same key replaces an earlier one.
						params.put(arr[0], value);
					}
				}
			}
		}
	}

	public HashMap getParams() {
		return params;
	}

	/**
	 * Adds the value only when the key is absent, so an earlier value wins.
	 */
	public void putParam(String key, String value) {
		setParam(key, value, false);
	}

	/**
	 * With override false an existing key is kept. For example, with offset=0 stored,
	 * setParam("offset","30",false) leaves 0, while true stores 30.
	 */
	public void setParam(String key, String value, boolean override) {
		if (!params.containsKey(key) || override) {
			try {
				params.put(key, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setParam(String key, String value) {
		setParam(key, value, true);
	}

	/**
	 * Alias of putParam, so an existing value is kept.
	 */
	public void addParam(String key, String value) {
		putParam(key, value);
	}

	// The data handlers hand out their request as "params"; put without a flag replaces.
	public void put(String key, String value) {
		setParam(key, value, true);
	}

	public void put(String key, String value, boolean override) {
		setParam(key, value, override);
	}

	public void set(String key, String value, boolean override) {
		setParam(key, value, override);
	}

	/**
	 * Returns the live map, so changes to it alter this request.
	 */
	public HashMap getMap() {
		return params;
	}

	/**
	 * The whole request URL as it would be sent.
	 */
	public String getUrl() {
		return toQueryString();
	}

	public HashMap getFiles() {
		return files;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * The base URL is followed directly by "build=", so it must already end in "?" or "&".
	 */
	public String toQueryString() {
		StringBuilder builder = new StringBuilder();
		if (StringUtil.isBlank(baseUrl)) {
			builder.append(ServerConfig.getBaseUrl());
		} else {
			builder.append(baseUrl);
		}

		builder.append("build=").append(buildVersion);
		authToken = UserManager.getAuth();
		if (!StringUtil.isBlank(authToken)) {
			// A token containing "+" is URL-encoded, because a raw "+" in a query decodes as a
			// space. Other tokens are appended as they are.
			if(authToken.contains("+")){
				try {
					builder.append("&").append("auth=").append(URLEncoder.encode(authToken, "utf8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}else{
				builder.append("&").append("auth=").append(authToken);
			}
			
		}
		// Requests built through the int constructor skipped fillDefaults, so the client fields
		// are filled here before being written.
		fillDefaults();
		
		builder.append("&geo=").append(LocateManager.location);
		builder.append("&appVersion=").append(appVersion);
		builder.append("&ch=").append(channel);
		builder.append("&openudid=").append(openUdid);
		builder.append("&screen=").append(screen);
		builder.append("&device=").append("android");
		
		// GET sends every non-null parameter URL-encoded, in HashMap order, which is not fixed;
		// null values are skipped.
		if (mode == 0) {
			for (Object key : params.keySet()) {
				try {
					String value = (String) params.get(key);
					if (value != null) {
						builder.append("&");
						builder.append((String) key);
						builder.append("=");
						builder.append(URLEncoder.encode(value, "utf8"));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}else{
			// POST puts only the method on the URL; ApiRequester sends the other parameters as the
			// body.
			String key = (String)params.get("method");
			if(!StringUtil.isBlank(key)){
				builder.append("&").append("method=").append(key);
			}
			
		}
		return builder.toString();
	}

	/**
	 * Reverses create, so "feed.get" gives "feed_get". Requires a "method" parameter to be
	 * present.
	 */
	public String getMethodName() {
		String method = (String) params.get("method");
		return method.replaceAll("[.]", "_");
	}
}
