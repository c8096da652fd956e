/*
 * Back-button handler for the multi-type title-bar list: a click casts the view's context to
 * Activity and calls onBackPressed, so a non-Activity context throws ClassCastException.
 */
package me.ixvelin.addWeixin.views.base.local;

import android.app.Activity;
import android.view.View;

class ExternTypeListBackListener implements View.OnClickListener {
    final BaseExternLocalTypeListView listView;

    ExternTypeListBackListener(BaseExternLocalTypeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        ((Activity) listView.getContext()).onBackPressed();
    }
}
