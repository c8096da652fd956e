// Stand-in for Baidu navi's route guidance engine: no guidance runs; it keeps the paused state and the simulated speed.
package com.baidu.navisdk.comapi.routeguide;

public class BNRouteGuider {
    private static BNRouteGuider instance;
    private boolean paused;
    private int guidanceSpeed;

    public static synchronized BNRouteGuider getInstance() {
        if (instance == null) {
            instance = new BNRouteGuider();
        }
        return instance;
    }

    public boolean pauseRouteGuide() {
        paused = true;
        return true;
    }

    public boolean resumeRouteGuide() {
        paused = false;
        return true;
    }

    public boolean setGuidanceSpeed(int speed) {
        guidanceSpeed = speed;
        return true;
    }
}
