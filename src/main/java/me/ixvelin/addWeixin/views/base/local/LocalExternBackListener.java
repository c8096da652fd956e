/*
 * Back-button handler for the title-bar list that keeps refresh and load-more; each click calls
 * onBackPressed on the view's context, which has to be an Activity for the cast to succeed.
 */
package me.ixvelin.addWeixin.views.base.local;

import android.app.Activity;
import android.view.View;

class LocalExternBackListener implements View.OnClickListener {
    final BaseLocalExternListView listView;

    LocalExternBackListener(BaseLocalExternListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        ((Activity) listView.getContext()).onBackPressed();
    }
}
