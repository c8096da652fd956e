/*
 * Reports a tap on an item view to the container's listener as event type 0, passing the JSON item
 * bound at construction; nothing happens without a listener.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

class ItemClickListener implements View.OnClickListener {
    final ItemContainer container;
    final JSONObject item;

    ItemClickListener(final ItemContainer container, final JSONObject item) {
        this.container = container;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.container.listener != null) {
            this.container.listener.onItemEvent(this.item, 0);
        }
    }
}
