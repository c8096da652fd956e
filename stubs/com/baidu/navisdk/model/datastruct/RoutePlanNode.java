// Stand-in for Baidu navi's RoutePlanNode: one node of a planned route.
package com.baidu.navisdk.model.datastruct;

public class RoutePlanNode {
}
