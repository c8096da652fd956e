// Stand-in for Baidu navi's RoutePlanModel: the nodes (start, via points, destination) of the route being guided.
package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

public class RoutePlanModel {
    public static ArrayList<RoutePlanNode> sNavNodeList = new ArrayList<RoutePlanNode>();
}
