// Stand-in for Baidu navi's route planner: there is no planned route, so zooming to its bounds changes nothing.
package com.baidu.navisdk.comapi.routeplan;

public class BNRoutePlaner {
    private static BNRoutePlaner instance;

    public static synchronized BNRoutePlaner getInstance() {
        if (instance == null) {
            instance = new BNRoutePlaner();
        }
        return instance;
    }

    public void zoomToRouteBound() {
    }
}
