// Stand-in for Baidu navi's guidance location: there is no GPS fix here, so the current point is invalid (0,0);
// adding a via point records it when the POI has a map point.
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class RouteGuideLocation {
    private static RouteGuideLocation instance;
    private final ArrayList<SearchPoi> viaPoints = new ArrayList<SearchPoi>();

    public static synchronized RouteGuideLocation getInstance() {
        if (instance == null) {
            instance = new RouteGuideLocation();
        }
        return instance;
    }

    public GeoPoint getCurrentPoint() {
        return new GeoPoint();
    }

    public GeoPoint getCurrentPosition() {
        return new GeoPoint();
    }

    public boolean addViaPtToCalcRoute(SearchPoi poi) {
        if (poi == null || poi.mViewPoint == null || !poi.mViewPoint.isValid()) {
            return false;
        }
        viaPoints.add(poi);
        return true;
    }
}
