/*
 * Adapts a JSON array to user rows. Each row is inflated from cell_user and bound by passing its
 * JSON object and zero-based position to the view. The layout's root view must implement
 * CellBinder, or the cast throws.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class UserListAdapter extends BaseJsonArrayAdapter {

    final UserListView userListView;

    public UserListAdapter(UserListView userListView) {
        this.userListView = userListView;
    }

    @Override
    public View createView() {
        return View.inflate(userListView.getContext(), R.layout.cell_user, null);
    }

    @Override
    public void bindView(int position, View convertView) {
        ((CellBinder)convertView).bind(getJsonAt(position),position);
    }
}
