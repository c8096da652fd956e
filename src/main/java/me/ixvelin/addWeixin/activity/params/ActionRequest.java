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

    // The name is the class name of the page (a BaseView) to show.
    public void setViewClass(String name) {
        this.name = name;
    }

    public void setViewName(String name) {
        this.name = name;
    }

    public void setClassName(String name) {
        this.name = name;
    }

    // The page's parameters ("kViewParam_*") and saved state ("kViewRestore*") share one map.
    public Map getViewParams() {
        return params;
    }

    public Map getParamMap() {
        return params;
    }

    public Map getViewState() {
        return params;
    }

    public Map getCache() {
        return params;
    }
}
