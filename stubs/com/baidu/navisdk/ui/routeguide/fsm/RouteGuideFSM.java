// Stand-in for Baidu navi's guidance state machine: it stays in state "Car3D" and logs the events it is given.
package com.baidu.navisdk.ui.routeguide.fsm;

import android.util.Log;

public class RouteGuideFSM {
    private static RouteGuideFSM instance;
    private String currentState = "Car3D";

    public static synchronized RouteGuideFSM getInstance() {
        if (instance == null) {
            instance = new RouteGuideFSM();
        }
        return instance;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void run(String event) {
        Log.i("RouteGuideFSM", currentState + " <- " + event);
    }
}
