// Stand-in for Baidu navi's ScreenUtil: screen size from the activity's display metrics, status bar height from the
// system dimension.
package com.baidu.navisdk.util.common;

import android.app.Activity;

public class ScreenUtil {
    public static int getWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
