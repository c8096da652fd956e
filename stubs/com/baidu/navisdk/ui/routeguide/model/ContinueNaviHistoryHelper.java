// Stand-in for Baidu navi's continue-navigation history: the route nodes kept to resume guidance, in memory.
package com.baidu.navisdk.ui.routeguide.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

public class ContinueNaviHistoryHelper {
    private static ContinueNaviHistoryHelper instance;
    private final ArrayList<RoutePlanNode> histories = new ArrayList<RoutePlanNode>();

    public static synchronized ContinueNaviHistoryHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ContinueNaviHistoryHelper();
        }
        return instance;
    }

    public synchronized void addHistory(RoutePlanNode node) {
        histories.add(node);
    }

    public synchronized void clearAllHistories() {
        histories.clear();
    }
}
