/*
 * Holds the signed-in user's state in static fields and copies part of it to shared preferences
 * through PrefsHelper. The auth token is written under "uesr_auth" and read back by loadAuth. The
 * profile JSON is kept in memory and under "uesr_info_json", and getUserInfoJson reloads it on
 * demand. A second JSON object, set by setWechatInfo, feeds the nickname, openid, head image and
 * sex getters, which return an empty string when it is absent. Flags, blacklist entries, items and
 * params live only in memory.
 */
package me.ixvelin.addWeixin.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class UserManager {
	private static String wechatId = "";
	private static String auth = "";
	/**
	 * Holds the second "+"-separated part of the auth string, so "abc+xyz" gives "xyz". It keeps
	 * its old value when a new auth contains no "+".
	 */
	private static String authSuffix = "";
	public static String avatarUrl = "";
	public static String userName = "";
	private static ArrayList<Object> items = new ArrayList<Object>();
	private static HashMap<String, String> params = new HashMap<String, String>();
	public static ArrayList<Object> getItems() {
		return items;
	}

	private static HashSet<String> flags = new HashSet<String>();
	private static HashSet<String> blacklist = new HashSet<String>();

	public static void saveRegisterStat(int stat) {
		PrefsHelper.putInt("uesr_register_stat", stat);
	}

	private static JSONObject userInfoJson = null;
	private static JSONObject userInfo;

	public static void saveUserInfo(JSONObject info) {
		try {
			// userInfoJson and wechatId are set before the later reads. If "icon" is missing, that
			// partial state stays and the preference write is skipped.
			userInfoJson = info;
			wechatId = info.getString("wechat");
			avatarUrl = info.getJSONObject("icon").getString("url");
			userName = info.getString("name");
			PrefsHelper.putString("uesr_info_json", info.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void putParam(String key, String value) {
		params.put(key, value);
	}

	public static boolean isBlacklisted(String uid) {
		return blacklist.contains(uid);
	}

	public static void clearItems() {
		items.clear();
	}

	public static void setWechatInfo(JSONObject obj) {
		userInfo = obj;
	}

	public static void addBlacklist(String uid) {
		blacklist.add(uid);
	}

	public static boolean hasAuth() {
		return !StringUtil.isBlank(auth);
	}

	public static void removeBlacklist(String uid) {
		blacklist.remove(uid);
	}

	public static void loadAuth() {
		try {
			auth = PrefsHelper.getString("uesr_auth");
			if (auth.contains("+")) {
				authSuffix = auth.split("\\+")[1];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// wechatId is restored from the cached profile even when reading the auth throws.
		if (getUserInfoJson() != null)
			wechatId = getUserInfoJson().getString("wechat");
	}

	public static boolean containsFlag(String flag) {
		return flags.contains(flag);
	}

	public static void addFlag(String flag) {
		flags.add(flag);
	}

	public static boolean isStoredAuthEmpty() {
		return StringUtil.isBlank(PrefsHelper.getString("uesr_auth"));

	}

	public static void clearAuth() {
		auth = "";
		PrefsHelper.putString("uesr_auth", auth);
	}

	public static void removeFlag(String flag) {
		flags.remove(flag);
	}

	public static String getAuth() {
		return auth;

	}

	public static boolean hasParam(String key) {
		return params.containsKey(key);
	}

	public static String getAuthSuffix() {
		return authSuffix;

	}

	public static String getParam(String key) {
		return params.get(key);
	}

	public static void logout() {
		clearAuth();
		// After logout, the stored auth is an empty string while the in-memory field is null.
		// wechatId also becomes null instead of its initial empty string.
		auth = null;
		wechatId = null;
		clearUserInfo();
	}

	public static void setAuth(String auth) {
		UserManager.auth = auth;
		if (UserManager.auth.contains("+")) {
			authSuffix = UserManager.auth.split("\\+")[1];

		}
		PrefsHelper.putString("uesr_auth", UserManager.auth);
	}

	public static JSONObject getUserInfoJson() {
		if (userInfoJson == null) {
			// The preference is parsed only while the cache is null. clearUserInfo resets both the
			// cache and the stored copy.
			userInfoJson = JSON.parseObject(PrefsHelper.getStringWithDefault("uesr_info_json", ""));
		}
		return userInfoJson;
	}

	public static void clearUserInfo() {
		userInfoJson = null;
		PrefsHelper.putString("uesr_info_json", "");

	}

	public static String getNickname() {
		try {
			if (userInfo != null)
				return userInfo.getString("nickname");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getOpenId() {
		try {
			if (userInfo != null)
				return userInfo.getString("openid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getHeadImgUrl() {
		try {
			if (userInfo != null)
				return userInfo.getString("headimgurl");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getSex() {
		try {
			if (userInfo != null)
				return userInfo.getString("sex");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static int getRegisterStat() {
		// Returns 0 when no register stat has been saved.
		return PrefsHelper.getInt("uesr_register_stat", 0);
	}

}
