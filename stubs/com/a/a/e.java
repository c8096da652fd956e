// Stand-in for the obfuscated fastjson JSONObject (com.a.a.e): the real com.alibaba.fastjson.JSONObject under the short names the app calls.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class e extends JSONObject {

    public e() {
        super();
    }

    public e(Map<String, Object> map) {
        super(map);
    }

    /** put */
    public Object a(String key, Object value) {
        return put(key, value);
    }

    /** toJSONString */
    public String a() {
        return toJSONString();
    }

    /** JSON.parseObject */
    public static e b(String text) {
        return obj(JSON.parseObject(text));
    }

    /** JSON.parseArray */
    public static b_2 c(String text) {
        return arr(JSON.parseArray(text));
    }

    public e d(String key) {
        return getJSONObject(key);
    }

    public b_2 e(String key) {
        return getJSONArray(key);
    }

    public Boolean f(String key) {
        return getBoolean(key);
    }

    public boolean g(String key) {
        return getBooleanValue(key);
    }

    public Integer h(String key) {
        return getInteger(key);
    }

    public int i(String key) {
        return getIntValue(key);
    }

    public Long j(String key) {
        return getLong(key);
    }

    public long k(String key) {
        return getLongValue(key);
    }

    public String l(String key) {
        return getString(key);
    }

    /** The nested object, wrapped around the same map (and stored back) so edits show through. */
    @Override
    public e getJSONObject(String key) {
        Object v = get(key);
        JsonObject w = obj(v);
        if (w != v && v instanceof Map) {
            put(key, w);
        }
        return w;
    }

    @Override
    public b_2 getJSONArray(String key) {
        Object v = get(key);
        b_2 w = arr(v);
        if (w != v && v instanceof List) {
            put(key, w);
        }
        return w;
    }

    @SuppressWarnings("unchecked")
    static JsonObject obj(Object v) {
        if (v == null || v instanceof JsonObject) {
            return (JsonObject) v;
        }
        if (v instanceof JSONObject) {
            return new JsonObject(deep(((JSONObject) v).getInnerMap()));
        }
        if (v instanceof Map) {
            return new JsonObject(deep((Map<String, Object>) v));
        }
        if (v instanceof String) {
            return ((String) v).isEmpty() ? null : obj(JSON.parseObject((String) v));
        }
        return obj((JSONObject) JSON.toJSON(v));
    }

    @SuppressWarnings("unchecked")
    static b_2 arr(Object v) {
        if (v == null || v instanceof b_2) {
            return (b_2) v;
        }
        if (v instanceof List) {
            return new b_2(deep((List<Object>) v));
        }
        if (v instanceof String) {
            return ((String) v).isEmpty() ? null : arr(JSON.parseArray((String) v));
        }
        return arr((JSONArray) JSON.toJSON(v));
    }

    /** Turns every nested plain object and array into e and b_2 in place, as the obfuscated parser makes them. */
    private static Map<String, Object> deep(Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            entry.setValue(wrap(entry.getValue()));
        }
        return map;
    }

    private static List<Object> deep(List<Object> list) {
        for (int i = 0; i < list.size(); i++) {
            list.set(i, wrap(list.get(i)));
        }
        return list;
    }

    private static Object wrap(Object v) {
        if (v instanceof Map && !(v instanceof e)) {
            return obj(v);
        }
        if (v instanceof List && !(v instanceof b_2)) {
            return arr(v);
        }
        return v;
    }
}
