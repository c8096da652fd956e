/*
 * Handles the search back button. It hides the keyboard for the input and then triggers the
 * activity's back handling.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;
import android.view.View;

import me.ixvelin.addWeixin.util.ViewUtil;

class SearchBackClickListener implements View.OnClickListener{

    final SearchView searchView;

    SearchBackClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before going back. Both calls require the search view's context
        // to be an Activity.
        ViewUtil.hideKeyboardFromField((Activity) searchView.getContext(), searchView.input);
        ((Activity)searchView.getContext()).onBackPressed();
    }

}
