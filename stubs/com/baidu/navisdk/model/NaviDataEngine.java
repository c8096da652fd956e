// Stand-in for Baidu navi's data engine: models by name; "PoiSearchModel" holds the last POI search result.
package com.baidu.navisdk.model;

import java.util.HashMap;

public class NaviDataEngine {
    private static NaviDataEngine instance;
    private final HashMap<String, Object> models = new HashMap<String, Object>();

    public static synchronized NaviDataEngine getInstance() {
        if (instance == null) {
            instance = new NaviDataEngine();
            instance.models.put("PoiSearchModel", new PoiSearchModel());
        }
        return instance;
    }

    public Object getModel(String name) {
        return models.get(name);
    }
}
