// Stand-in for the obfuscated fastjson JSONArray (com.a.a.b_2): the real com.alibaba.fastjson.JSONArray under the short names the app calls.
package com.a.a;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class b_2 extends JSONArray {

    public b_2() {
        super();
    }

    public b_2(List<Object> list) {
        super(list);
    }

    /** getJSONObject(int) */
    public e a(int index) {
        return getJSONObject(index);
    }

    /** toJSONString */
    public String a() {
        return toJSONString();
    }

    public e getItem(int index) {
        return getJSONObject(index);
    }

    /** The element object, wrapped around the same map (and stored back) so edits show through. */
    @Override
    public e getJSONObject(int index) {
        Object v = super.get(index);
        JsonObject w = e.obj(v);
        if (w != v && v instanceof Map) {
            set(index, w);
        }
        return w;
    }

    @Override
    public b_2 clone() {
        return new b_2(new ArrayList<Object>(this));
    }
}
