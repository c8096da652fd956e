/*
 * Click handler for the back-to-top button; a tap delegates to scrollToTop on the list view, which
 * cancels any touch in progress and selects the first row.
 */
package me.ixvelin.addWeixin.views.base.local;

import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
    final BaseLocalListView listView;

    ScrollTopClickListener(BaseLocalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.scrollToTop();
    }
}
