/*
 * Turns each loaded page of feed JSON into TypedJsonItem entries whose type picks a cell layout in
 * FeedListAdapter, keeping them in one list that grows across loads and empties on reset.
 */
package me.ixvelin.addWeixin.views.feed;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.adapter.base.TypedJsonItem;
import me.ixvelin.addWeixin.api.SimpleItemDataHandler;

class  FeedDataSource extends SimpleItemDataHandler {
    final FeedListView listView;
    /**
     * Created on the first load, appended to by each later load, cleared by onBeforeReset.
     */
    private List items3;

    FeedDataSource(FeedListView listView) {
        this.listView = listView;
    }

    public List getItems3() {
        return items3;
    }

    @Override
    public void onItemsLoaded(JSONArray items2) {
        // Starts at 0, the Grid ordinal, which the first item gets when no rule below matches.
        int type = 0;
        super.onItemsLoaded(items2);
        if (items3 == null) {
            items3 = new ArrayList();
        }

        if (items2 != null) {
            JSONArray items = items2;
            // type and displayType carry over from the previous item when not set; ad defaults to 0
            String displayType = "";
            int ad = 0;
            JSONObject json;
            for (int i = 0; i < items.size(); i++) {
                TypedJsonItem item = new TypedJsonItem();
                json = items.getJSONObject(i);
                ad = json.containsKey("ad") ? json.getInteger("ad") : 0;
                if (json.containsKey("displayType"))
                    displayType = json.getString("displayType");

                // Example: items {displayType FeedGridCell}, {ad 2}, {} become Grid, Advertise,
                // Grid, because ad falls back to 0 for the third item while displayType stays
                // FeedGridCell; ad 2 wins over any displayType.
                if (ad == 2)
                    type = FeedItemType.Advertise.ordinal();
                else if (displayType.equals("FeedGridCell"))
                    type = FeedItemType.Grid.ordinal();
                else if (displayType.equals("FeedGalleryCell"))
                    type = FeedItemType.Gallery.ordinal();

                item.type = type;
                item.json = new JSONObject(json);
                items3.add(item);
            }
        }
    }


    /**
     * Clears items3 together with the parent's reset so rows from before a reload are not kept.
     */
    @Override
    public void onBeforeReset() {
        super.onBeforeReset();
        if(items3 != null)
            items3.clear();
    }
}
