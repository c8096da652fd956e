/*
 * Adapts a JSON array to user rank rows inflated from cell_user_rank. Each row's JSON is bound
 * through CellBinder with its index plus one, so index 0 gets 1 and index 9 gets 10.
 */
package me.ixvelin.addWeixin.views;

import android.view.LayoutInflater;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

class UserRankListAdapter extends BaseJsonArrayAdapter {

    final UserRankListView userRankListView;

    UserRankListAdapter(UserRankListView userRankListView) {
        this.userRankListView = userRankListView;
    }

    @Override
    public View createView() {
        // Inflating with a null parent leaves the row without layout params until the list
        // attaches it.
        return LayoutInflater.from(userRankListView.getContext()).inflate(R.layout.cell_user_rank, null);
    }

    @Override
    public void bindView(int position, View convertView) {
        // ranks are shown starting at 1
        ((CellBinder)convertView).bind(getJsonAt(position),position+1);
    }
}
