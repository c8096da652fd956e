package me.ixvelin.addWeixin.views.userhome;

import me.ixvelin.addWeixin.api.BaseItemDataHandler;

public class UserHomeDataSource extends BaseItemDataHandler {
    final UserHomeView homeView;

    public UserHomeDataSource(UserHomeView view) {
        homeView = view;
    }

    @Override
    public void onItemsLoaded(com.a.a.b_2 items) {

    }

    @Override
    public boolean canLoadMore() {
        // More can be loaded only until the first response arrives, so the page fetches once.
        return response == null;
    }
}
