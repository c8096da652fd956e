// Stand-in for Baidu navi's guidance map controller: no map is drawn; it keeps the camera (MapStatus, starting over
// Beijing), the layer flags and the traffic switches, and maps the screen to the camera centre.
package com.baidu.navisdk.ui.routeguide.control;

import android.os.Bundle;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

import java.util.HashSet;
import java.util.Set;

public class MapController {
    private static MapController instance;
    private MapStatus mapStatus = new MapStatus();
    private final Set<Integer> shownLayers = new HashSet<Integer>();
    private int layerMode;
    private boolean itsEnabled;
    private boolean trafficShown;

    private MapController() {
        Bundle b = JNITools.LL2MC(116.404, 39.915);
        mapStatus._CenterPtX = b.getInt("MCx");
        mapStatus._CenterPtY = b.getInt("MCy");
    }

    public static synchronized MapController getInstance() {
        if (instance == null) {
            instance = new MapController();
        }
        return instance;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatus status, int animationMillis) {
        if (status != null) {
            mapStatus = status;
        }
    }

    /** The whole screen shows the camera centre: the point under any pixel is that centre. */
    public GeoPoint screenToGeoPoint(int x, int y) {
        double lon = mapStatus._CenterPtX * 180 / 20037508.34;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(mapStatus._CenterPtY / 20037508.34 * Math.PI)) - Math.PI / 2);
        return new GeoPoint((int) Math.round(lon * 1e5), (int) Math.round(lat * 1e5));
    }

    public void showLayer(int layer, boolean show) {
        if (show) {
            shownLayers.add(layer);
        } else {
            shownLayers.remove(layer);
        }
    }

    public void clearLayer(int layer) {
        shownLayers.remove(layer);
    }

    public void setLayerMode(int mode) {
        layerMode = mode;
    }

    public void setItsEnabled(boolean enabled) {
        itsEnabled = enabled;
    }

    public void setTrafficShown(boolean shown) {
        trafficShown = shown;
    }
}
