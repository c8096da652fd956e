/*
 * Makes the complaint reasons a single choice. A click selects the clicked reason view and
 * deselects every other view in ComplainView.reasonViews.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.views.notification.BadReasonTextView;

class BadReasonClickListener implements View.OnClickListener {

    final ComplainView complainView;
    final View reasonView;

    BadReasonClickListener(ComplainView complainView, View reasonView) {
        this.complainView = complainView;
        this.reasonView = reasonView;
    }

    @Override
    public void onClick(View v) {
        ((BadReasonTextView) reasonView).select();
        for (int i = 0; i < complainView.reasonViews.size(); i++) {
            View view = complainView.reasonViews.get(i);
            // Views are compared by reference, so the clicked view keeps its selection. Every
            // entry must be a BadReasonTextView, or the cast throws.
            if (reasonView != view) {
                ((BadReasonTextView) view).deselect();
            }
        }
    }
}
