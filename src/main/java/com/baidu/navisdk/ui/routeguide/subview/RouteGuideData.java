package com.baidu.navisdk.ui.routeguide.subview;

/**
 * The guidance data a host hands to its panels.
 */
public class RouteGuideData {
}
