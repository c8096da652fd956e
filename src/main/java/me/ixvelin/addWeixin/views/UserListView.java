/*
 * Plain list page backed by a UserListAdapter; each time it is shown, its rows are reset to the
 * handler's current list.
 */
package me.ixvelin.addWeixin.views;

import android.content.Context;

import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.views.base.BaseListView;

public class UserListView extends BaseListView {

    public UserListView(Context context) {
        super(context);
    }

    @Override
    public void onShow() {
        super.onShow();
        adapter.setItems(handler.getList());


    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return new UserListAdapter(this);
    }
}
