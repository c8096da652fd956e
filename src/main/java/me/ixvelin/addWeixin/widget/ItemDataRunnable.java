/*
 * Deferred task that hands a captured JSON array to the container's setData, so it can be posted
 * to run later.
 */
package me.ixvelin.addWeixin.widget;

import com.alibaba.fastjson.JSONArray;

class ItemDataRunnable implements Runnable {
    final ItemContainer container;
    final JSONArray items;

    ItemDataRunnable(final ItemContainer container, final JSONArray items) {
        this.container = container;
        this.items = items;
    }

    @Override
    public void run() {
        container.setData(items);
    }
}
