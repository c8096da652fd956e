/*
 * Chooses and fills feed list cells by item type: createView maps the type set by FeedDataSource
 * to a layout, and bindView hands the item's JSON to the cell.
 */
package me.ixvelin.addWeixin.views.feed;

import android.content.Context;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;
import me.ixvelin.addWeixin.adapter.base.TypedJsonItem;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.log.Logger;

class FeedListAdapter extends BaseJsonArrayTypeAdapter {
    final FeedListView listView;

    FeedListAdapter(FeedListView listView, Context context) {
        super(context);
        this.listView = listView;
    }

    @Override
    public View createView(int typeIndex) {
        // typeIndex is a position; getItemViewType turns it into a FeedItemType ordinal, so an
        // item loaded with ad 2 yields 2 and the advertise layout.
        int viewType = getItemViewType(typeIndex);

        Logger.warn("index", String.valueOf(typeIndex) + "type: " + String.valueOf(viewType));

        int layoutId = 0;
        if (viewType == FeedItemType.Advertise.ordinal()) {
            layoutId = R.layout.cell_feed_tag_advertise;
        }
        if (viewType == FeedItemType.Grid.ordinal()) {
            layoutId = R.layout.cell_feed_tag_grid;
        }
        if (viewType == FeedItemType.Gallery.ordinal()) {
            layoutId = R.layout.cell_feed_tag_gallery;
        }
        // unknown type: empty placeholder view
        if (layoutId == 0) {
            return new View(listView.getContext());
        }
        return View.inflate(listView.getContext(), layoutId, null);

    }

    @Override
    public void bindView(int typeIndex, View view) {
        if (view instanceof CellBinder) {
            TypedJsonItem item = getTypedItem(typeIndex);
            CellBinder cb = (CellBinder) view;
            if (item != null) {
                // Each cell gets its own item's JSON with index 0; nothing is bound when the view
                // is not a CellBinder or no typed item exists at that position.
                cb.bind(item.json, 0);
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Reports 4 view types: the three FeedItemType values plus one.
        return FeedItemType.values().length+1;
    }
}
