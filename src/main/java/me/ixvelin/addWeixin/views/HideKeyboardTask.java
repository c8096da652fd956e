/*
 * Hides the soft keyboard for the search input. SearchFocusListener posts this task 500 ms after
 * the input loses focus. The search view's context must be an Activity for the cast.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;

import me.ixvelin.addWeixin.util.ViewUtil;

class HideKeyboardTask implements Runnable{

    final SearchFocusListener searchFocusListener;

    HideKeyboardTask(SearchFocusListener searchFocusListener) {
        this.searchFocusListener = searchFocusListener;
    }

    @Override
    public void run() {
        ViewUtil.hideKeyboardFromField((Activity) searchFocusListener.searchView.getContext(), searchFocusListener.searchView.input);
    }
}
