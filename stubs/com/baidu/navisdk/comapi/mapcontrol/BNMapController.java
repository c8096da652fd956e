// Stand-in for Baidu navi's map renderer control: no map is drawn; it keeps which layers are shown.
package com.baidu.navisdk.comapi.mapcontrol;

import java.util.HashSet;
import java.util.Set;

public class BNMapController {
    private static BNMapController instance;
    private final Set<Integer> shownLayers = new HashSet<Integer>();

    public static synchronized BNMapController getInstance() {
        if (instance == null) {
            instance = new BNMapController();
        }
        return instance;
    }

    public boolean showLayer(int layer, boolean show) {
        if (show) {
            shownLayers.add(layer);
        } else {
            shownLayers.remove(layer);
        }
        return true;
    }

    public boolean updateLayer(int layer) {
        return shownLayers.contains(layer);
    }
}
