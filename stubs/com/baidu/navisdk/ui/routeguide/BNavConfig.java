// Stand-in for Baidu navi's guidance config: locate mode 1 (real GPS guidance; 2 is the simulated demo), with the
// net-refresh and road-condition buttons on.
package com.baidu.navisdk.ui.routeguide;

public class BNavConfig {
    public static int pRGLocateMode = 1;
    public static boolean pRGNetRefreshEnable = true;
    public static boolean pRGRoadConditionEnable = true;
}
