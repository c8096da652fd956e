/*
 * Click handler that scrolls the held list view back to its top.
 */
package me.ixvelin.addWeixin.views.base;

import android.view.View;

class ListClickListener implements View.OnClickListener {
    final BaseListView listView;

    ListClickListener(BaseListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.scrollToTop();
    }
}
