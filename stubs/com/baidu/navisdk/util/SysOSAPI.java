// Stand-in for Baidu navi's SysOSAPI: the screen density, from the system display metrics.
package com.baidu.navisdk.util;

import android.content.res.Resources;

public class SysOSAPI {
    public static float density = Resources.getSystem().getDisplayMetrics().density;
}
