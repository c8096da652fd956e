/*
 * Opens the feed headers popup whenever the attached view is clicked.
 */
package me.ixvelin.addWeixin.cell;

import android.view.View;

class FeedHeadersClickListener implements View.OnClickListener {

    final FeedHeadersView headersView;

    FeedHeadersClickListener(FeedHeadersView headersView) {
        this.headersView = headersView;
    }

    @Override
    public void onClick(View v) {
        // The popup is anchored to the header's selectView, whichever view was actually clicked.
        headersView.showPopup(headersView.selectView);

    }

}
