// Stand-in for Baidu navi's RoutePlanUtil: Chinese distance ("850米", "12.5公里") and duration ("1小时5分钟",
// "<1分钟") texts.
package com.baidu.navisdk.util.logic;

public class RoutePlanUtil {
    public enum UnitLangEnum {
        ZH
    }

    public static void formatDistance(int metres, UnitLangEnum lang, StringBuffer out) {
        if (metres < 1000) {
            out.append(Math.max(0, metres)).append("米");
        } else if (metres < 100000) {
            out.append(metres / 1000).append('.').append(metres % 1000 / 100).append("公里");
        } else {
            out.append(metres / 1000).append("公里");
        }
    }

    public static String formatTime2(int seconds, int style) {
        int minutes = seconds / 60;
        if (minutes < 1) {
            return "<1分钟";
        }
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
    }
}
