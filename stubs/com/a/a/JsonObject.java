// Stand-in for com.a.a.JsonObject (the app's long-named alias of the fastjson object e): every object e hands out is one, so casts to it hold.
package com.a.a;

import java.util.Map;

public class JsonObject extends e {

    public JsonObject() {
        super();
    }

    public JsonObject(Map<String, Object> map) {
        super(map);
    }

    public JsonObject getJsonObject(String key) {
        return (JsonObject) getJSONObject(key);
    }

    public JsonArray getJsonArray(String key) {
        b_2 a = getJSONArray(key);
        return a == null || a instanceof JsonArray ? (JsonArray) a : new JsonArray(a);
    }

    public int getInt(String key) {
        return getIntValue(key);
    }
}
