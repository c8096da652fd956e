// Stand-in for Baidu navi's route request controller: no route server; it keeps the loading text shown while a
// request runs and the time of a delayed re-plan.
package com.baidu.navisdk.ui.routeguide.control;

import android.util.Log;

public class RouteRequestController {
    private static RouteRequestController instance;
    private String loadingText;
    private long delayedUntil;

    public static synchronized RouteRequestController getInstance() {
        if (instance == null) {
            instance = new RouteRequestController();
        }
        return instance;
    }

    public void showLoading(String text) {
        loadingText = text;
        Log.i("RouteRequestController", "loading: " + text);
    }

    public void dismissLoading() {
        loadingText = null;
    }

    public void requestDelayed(int millis) {
        delayedUntil = System.currentTimeMillis() + millis;
    }

    public void resetMapState() {
    }

    public void resetPanelState() {
    }
}
