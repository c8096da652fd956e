// Stand-in for Baidu navi's statistics: events are only logged.
package com.baidu.navisdk.util.common;

import android.content.Context;
import android.util.Log;

public class BNStatisticsManager {
    public static void onEvent(Context context, String eventId, String label) {
        Log.d("BNStatistics", eventId + " " + label);
    }
}
