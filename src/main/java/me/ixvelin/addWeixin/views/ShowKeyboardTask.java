/*
 * Shows the soft keyboard for the search input. SearchFocusListener posts this task 500 ms after
 * the input gains focus. The search view's context must be an Activity for the cast.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;

import me.ixvelin.addWeixin.util.ViewUtil;

class ShowKeyboardTask implements Runnable{

    final SearchFocusListener searchFocusListener;

    ShowKeyboardTask(SearchFocusListener searchFocusListener) {
        this.searchFocusListener = searchFocusListener;
    }

    @Override
    public void run() {
        ViewUtil.showKeyboard((Activity) searchFocusListener.searchView.getContext(), searchFocusListener.searchView.input);
    }
}
