/*
 * Extends the feed data handler to keep a second, typed list, items2. Each loaded JSON item is
 * wrapped with type 0 if it has "summary" and type 1 otherwise, and is marked with "isUserhome". A
 * reset clears items2, each change appends the user info as a type 0 entry, and loading info
 * records a faved subject in UserManager.
 */
package com.lantafen.view;

import java.util.ArrayList;

import me.ixvelin.addWeixin.api.FeedItemDataHandler;
import me.ixvelin.addWeixin.adapter.base.TypedJsonItem;
import me.ixvelin.addWeixin.core.UserManager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class UserHomeFeedAdapter extends FeedItemDataHandler {
    /**
     * Holds TypedJsonItem entries in the order they are added.
     */
    private ArrayList items2;
    final CardUserHomeView userHomeView;

    public UserHomeFeedAdapter(CardUserHomeView userHomeView) {
        super();
        items2 = new ArrayList();
        this.userHomeView = userHomeView;
    }

    public ArrayList getItems2() {
        return items2;
    }

    @Override
    public void onItemsLoaded(JSONArray jsonArr) {
        super.onItemsLoaded(jsonArr);
        int i = 0;
        
        while (i < jsonArr.size()) {
            TypedJsonItem item = new TypedJsonItem();
            
            if (jsonArr.getJSONObject(i).containsKey("summary")) {
                item.type = 0;
            }
            else {
                item.type = 1;
            }
            
            JSONObject jsonobj = jsonArr.getJSONObject(i);
            // The mark is put on the loaded JSON object itself, not on a copy made here.
            jsonobj.put("isUserhome", "isUserhome");
            item.json = jsonobj;
            items2.add(item);
            i++;
        }
    }

    @Override
    public void onInfoLoaded(JSONObject jsonObj) {
        super.onInfoLoaded(jsonObj);
        try {
            String feedId = jsonObj.getJSONObject("sbj").getString("id");
            if (jsonObj.getJSONObject("sbj").getJSONObject("fav").getBoolean("faved")) {
                // An empty string is stored under the subject id; UserHomeCollectListener checks
                // only that the param exists, not its value.
                UserManager.putParam(feedId, "");
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onBeforeReset() {
        super.onBeforeReset();
        // Clearing here, before a reset, keeps a reload from appending onto the old entries.
        if (items2 != null) {
            items2.clear();
        }
    }

    @Override
    public void onItemsChanged() {
        super.onItemsChanged();
        JSONObject info = getInfo();
        TypedJsonItem typedItem = new TypedJsonItem();
        typedItem.type = 0;
        
        // Only when the view shows the current user's own home does the info object get the
        // "isOwner" mark.
        if (userHomeView.isSelf) {
            info.put("isOwner", "isOwner");
        }
        
        typedItem.json = info;
        // Each call appends one more info entry at the end of items2.
        items2.add(typedItem);
    }
}
