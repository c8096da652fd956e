// Stand-in for Umeng analytics (MobclickAgent): nothing is sent anywhere; page and event calls are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.v(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.v(TAG, "onPause " + context.getClass().getSimpleName());
    }

    /** Backs the app's AnalyticsHelper.trackEvent(String). */
    public static void onEvent(Context context, String eventId) {
        Log.v(TAG, "onEvent " + eventId);
    }

    /** Backs the app's AnalyticsHelper.trackEvent(String, Map). */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.v(TAG, "onEvent " + eventId + " " + attributes);
    }
}
