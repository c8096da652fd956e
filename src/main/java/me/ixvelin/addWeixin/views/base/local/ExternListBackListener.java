/*
 * Click handler that sends a tap on the title bar's left button to the hosting Activity's
 * onBackPressed; the view's context must be an Activity or the cast throws ClassCastException.
 */
package me.ixvelin.addWeixin.views.base.local;

import android.app.Activity;
import android.view.View;

class ExternListBackListener implements View.OnClickListener {
    final BaseExternLocalListView listView;

    ExternListBackListener(BaseExternLocalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        ((Activity) listView.getContext()).onBackPressed();
    }
}
