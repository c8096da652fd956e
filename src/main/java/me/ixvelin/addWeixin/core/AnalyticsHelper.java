/*
 * Thin static wrappers over Umeng's MobclickAgent that use the application context, plus a lookup
 * of the channel name from the manifest's application meta-data. They rely on
 * Myapplication.onCreate having set the instance.
 */
package me.ixvelin.addWeixin.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import me.ixvelin.addWeixin.application.Myapplication;

/**
 * User events go to Umeng analytics; the channel is the UMENG_CHANNEL meta-data of the manifest's
 * application.
 */
public class AnalyticsHelper {

    public static void trackEvent(String event) {
        MobclickAgent.onEvent(Myapplication.getContext(), event);
    }

    public static void trackEvent(String event, Map attributes) {
        MobclickAgent.onEvent(Myapplication.getContext(), event, attributes);
    }

    /**
     * Null when there is no meta-data bundle, no such key, or the package lookup fails.
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = Myapplication.getInstance().getPackageManager().getApplicationInfo(
                    Myapplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
