/*
 * Item data handler for the user home request; it reports that more can be loaded only while no
 * response has been stored.
 */
package me.ixvelin.addWeixin.views.userhome;

import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import com.alibaba.fastjson.JSONArray;

public class UserHomeDataSource extends BaseItemDataHandler {
    final UserHomeView homeView;

    public UserHomeDataSource(UserHomeView view) {
        homeView = view;
    }

    @Override
    public void onItemsLoaded(JSONArray items) {

    }

    @Override
    public boolean canLoadMore() {
        return response == null;
    }
}
