/*
 * Adapter for the user home comment list. Rows are inflated from the comment cell layout, and rows
 * that are CellBinders are bound to the JSON item at their position.
 */
package me.ixvelin.addWeixin.views.userhome;

import android.view.LayoutInflater;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

class UserHomeCommentAdapter extends BaseJsonArrayAdapter {
    final UserHomeView homeView;

    UserHomeCommentAdapter(UserHomeView view) {
        homeView = view;
    }

    @Override
    public View createView() {
        // Passing the list with false gives the row the list's layout params without attaching it.
        return LayoutInflater.from(homeView.getContext()).
                inflate(R.layout.cell_user_home_comment, homeView.listView, false);
    }

    @Override
    public void bindView(int position, View view) {
        if (view instanceof CellBinder) {
            ((CellBinder) view).bind(getJsonAt(position), position);
        }
    }
}
