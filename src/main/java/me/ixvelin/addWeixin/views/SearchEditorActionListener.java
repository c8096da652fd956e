package me.ixvelin.addWeixin.views;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search (enter) key runs the search.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchView searchView;

    SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The enter key sends a down and an up event; only one search is wanted.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        // A null event, as for a soft keyboard action, searches too; returning true consumes every
        // action.
        searchView.search();
        return true;
    }
}
