// Stand-in for com.json.core.JsonParser: parses a JSON object text with fastjson.
package com.json.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonParser {

    public static JsonObject parse(String text) {
        JSONObject o = JSON.parseObject(text);
        return o == null ? null : new JsonObject(o.getInnerMap());
    }
}
