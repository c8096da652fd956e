package me.ixvelin.addWeixin.activity.params;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ActionRequest implements Serializable {

    private String name;

    /**
     * The map is untyped and Serializable only if every value put in it is serializable.
     */
    private Map params = new HashMap();

    public ActionRequest() {
        // Every request starts at index 0.
        params.put("kViewParam_current_index", 0);
    }

    public Map getParams() {
        return params;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
