/*
 * Click handler that triggers the Activity back action of the context belonging to the held list
 * view.
 */
package me.ixvelin.addWeixin.views.base;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseExternListView view;

    BackClickListener(BaseExternListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ( (Activity) view.getContext() ).onBackPressed();
    }
}
