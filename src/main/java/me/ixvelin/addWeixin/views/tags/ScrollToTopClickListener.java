/*
 * Scrolls the list shown by a TagsView back to its first row when tapped. If the cast to
 * NewBaseCardListView or the lookup fails, the exception is printed and the list does not scroll.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

import com.lantafen.view.newcard.view.NewBaseCardListView;

class ScrollToTopClickListener implements View.OnClickListener {
    final TagsView tagsView;

    ScrollToTopClickListener(TagsView tagsView2) {
        tagsView = tagsView2;
    }

    @Override
    public void onClick(View view) {
        try {
            ((NewBaseCardListView) tagsView.getView()).getListView().setSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
