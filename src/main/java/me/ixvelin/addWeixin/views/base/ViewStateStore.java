package me.ixvelin.addWeixin.views.base;

import java.util.HashMap;

/**
 * Values a page keeps across its removal and re-creation (the list position), by key.
 */
class ViewStateStore {

    /**
     * Created on first use and never cleared, so values last as long as the process; getInstance
     * is not synchronized.
     */
    private static ViewStateStore instance;

    private HashMap<String, Integer> values = new HashMap<String, Integer>();

    static ViewStateStore getInstance() {
        if (instance == null) {
            instance = new ViewStateStore();
        }
        return instance;
    }

    void put(String key, int value) {
        values.put(key, value);
    }

    /**
     * Null for a key never put, otherwise the boxed Integer.
     */
    Object get(String key) {
        return values.get(key);
    }
}
