// Stand-in for the Getui push SDK's PushManager: no push service runs; initialize hands the app a client id the way the service does, by a broadcast "com.igexin.sdk.action.<PUSH_APPID meta-data>" to the app's own receiver (action=10002, clientid).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

public class PushManager {

    private static PushManager instance;
    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String appId = info.metaData == null ? null : info.metaData.getString("PUSH_APPID");
            if (appId == null) {
                Log.w("PushManager", "no PUSH_APPID meta-data; no client id sent");
                return;
            }
            Intent intent = new Intent("com.igexin.sdk.action." + appId);
            intent.setPackage(context.getPackageName());
            intent.putExtra("action", 10002);
            intent.putExtra("clientid", clientId);
            context.sendBroadcast(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("PushManager", "initialize", e);
        }
    }
}
