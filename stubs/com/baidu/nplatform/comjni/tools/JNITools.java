// Stand-in for Baidu navi's native JNITools: LL2MC converts longitude/latitude degrees to spherical mercator metres
// ("MCx", "MCy"), in Java instead of the native library.
package com.baidu.nplatform.comjni.tools;

import android.os.Bundle;

public class JNITools {
    static final double EARTH_HALF = 20037508.34;

    public static Bundle LL2MC(double longitude, double latitude) {
        Bundle b = new Bundle();
        double y = Math.log(Math.tan((90 + latitude) * Math.PI / 360)) / (Math.PI / 180);
        b.putInt("MCx", (int) (longitude * EARTH_HALF / 180));
        b.putInt("MCy", (int) (y * EARTH_HALF / 180));
        return b;
    }
}
