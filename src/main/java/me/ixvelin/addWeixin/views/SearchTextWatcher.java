package me.ixvelin.addWeixin.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the search field. Searching waits for the search key (SearchEditorActionListener),
 * because search() hides the keyboard; typing itself changes nothing.
 */
class SearchTextWatcher implements TextWatcher {

    /**
     * The page this watcher was made for; all three callbacks below are empty, so no edit starts a
     * search.
     */
    final SearchView searchView;

    SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
