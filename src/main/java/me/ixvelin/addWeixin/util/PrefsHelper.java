/*
 * Reads and writes typed values in one private SharedPreferences file, reached through the
 * application instance; every put commits at once, and getJsonObject parses with fastjson on top
 * of getString.
 */
package me.ixvelin.addWeixin.util;

import android.content.Context;
import android.content.SharedPreferences;

import me.ixvelin.addWeixin.application.Myapplication;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The app's one preferences file.
 */
public class PrefsHelper {
	private static final String PREFS_NAME = "addweixin";

	private static SharedPreferences getPrefs() {
		return Myapplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getStringWithDefault(String key, String defaultValue) {
		return getPrefs().getString(key, defaultValue);
	}

	/**
	 * An absent key reads as "".
	 */
	public static String getString(String key) {
		return getStringWithDefault(key, "");
	}

	public static String getString2(String key) {
		return getString(key);
	}

	public static void putString(String key, String value) {
		// commit writes before it returns, so the value is already stored when putString ends;
		// putInt works the same way.
		getPrefs().edit().putString(key, value).commit();
	}

	public static int getInt(String key, int defaultValue) {
		return getPrefs().getInt(key, defaultValue);
	}

	public static void putInt(String key, int value) {
		getPrefs().edit().putInt(key, value).commit();
	}

	/**
	 * The stored text parsed as a JSON object; null when absent or not valid JSON.
	 */
	public static JSONObject getJsonObject(String key) {
		String text = getString(key);
		// Blank covers both an absent key and a stored whitespace-only value, so neither reaches
		// the parser.
		if (StringUtil.isBlank(text)) {
			return null;
		}
		try {
			return JSON.parseObject(text);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
