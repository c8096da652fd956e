// Stand-in for com.json.core.JsonObject: a com.alibaba.fastjson.JSONObject with getJsonObject answering the nested object.
package com.json.core;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JsonObject extends JSONObject {

    public JsonObject(Map<String, Object> map) {
        super(map);
    }

    public JsonObject getJsonObject(String key) {
        JSONObject o = getJSONObject(key);
        return o == null ? null : new JsonObject(o.getInnerMap());
    }
}
