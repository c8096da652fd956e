// Stand-in for com.a.a.JsonArray (the app's long-named alias of the fastjson array b_2): get(int) answers the element object.
package com.a.a;

import java.util.List;

public class JsonArray extends b_2 {

    public JsonArray() {
        super();
    }

    public JsonArray(List<Object> list) {
        super(list);
    }

    @Override
    public JsonObject get(int index) {
        return (JsonObject) getJSONObject(index);
    }
}
