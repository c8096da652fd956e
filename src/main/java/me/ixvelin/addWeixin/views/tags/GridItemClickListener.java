/*
 * Forwards a tap on one grid cell to the adapter's TagHeaderListener as onHeaderSelected. A tap
 * does nothing when no listener is set.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final TagImageGridAdapter adapter;
    /**
     * Absolute item position in the adapter, not the column within the row.
     */
    final int position;

    GridItemClickListener(TagImageGridAdapter tagImageGridAdapter, int position2) {
        adapter = tagImageGridAdapter;
        position = position2;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener2 != null) {
            adapter.listener2.onHeaderSelected(position);
        }
    }
}
