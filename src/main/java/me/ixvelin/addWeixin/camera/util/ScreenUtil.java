/*
 * Reads screen size in pixels from display metrics.
 */
package me.ixvelin.addWeixin.camera.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        // Reads the metrics held by the context's Resources, with no system service call.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width of the default display. */
    public static int getDisplayWidth(Context context) {
        // Fills a fresh DisplayMetrics from the WindowManager's default display rather than from
        // the Resources copy.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
