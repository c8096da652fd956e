/*
 * Handles a tap on one tab of an ExpandableTagHeader: it finds the tab's index in headerViews,
 * styles that tab as selected, then reports the tab and index to headerClickListener.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;
import android.widget.TextView;

class HeaderClickListener implements View.OnClickListener {
    final ExpandableTagHeader header;

    HeaderClickListener(ExpandableTagHeader tagHeader) {
        header = tagHeader;
    }

    @Override
    public void onClick(View view) {
        header.selectHeader(header.headerViews.indexOf(view));
        // This call has no null check, so a listener must be registered before tabs can be tapped.
        header.headerClickListener.onHeaderClick((TextView) view, header.headerViews.indexOf(view));
    }
}
