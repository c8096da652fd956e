/*
 * Shows the soft keyboard 500 ms after the search input gains focus and hides it 500 ms after the
 * input loses focus. It does this by posting ShowKeyboardTask or HideKeyboardTask to the root
 * view.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

    final SearchView searchView;

    SearchFocusListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            searchView.getRootView().postDelayed(new ShowKeyboardTask(this), 500);

        } else {
            searchView.getRootView().postDelayed(new HideKeyboardTask(this), 500);
        }

    }
}
