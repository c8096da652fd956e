/*
 * Adapter observer for HorizontalListView. A data change flags the list to reload on its next
 * layout, while invalidation resets it. Both clear the running-low notice and the pressed child,
 * then redraw and relayout.
 */
package me.ixvelin.addWeixin.widget;

import android.database.DataSetObserver;

class HorizontalListObserver extends DataSetObserver {
    final HorizontalListView owner;

    HorizontalListObserver(final HorizontalListView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.dataChanged = true;
        owner.runningLowNotified = false;
        owner.releasePressedChild();
        owner.invalidate();
        owner.requestLayout();
    }

    @Override
    public void onInvalidated() {
        owner.runningLowNotified = false;
        owner.releasePressedChild();
        owner.reset();
        owner.invalidate();
        owner.requestLayout();
    }
}
