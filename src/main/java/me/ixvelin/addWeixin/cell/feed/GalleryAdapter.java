/*
 * Adapter for the gallery thumbnail strip. It binds each thumbnail to the shared item array. Views
 * are kept per position in the owning GalleryCell's cachedViews map instead of being recycled
 * through convertView. This lets GalleryCell look up any thumbnail by its index to change the
 * highlight.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import com.alibaba.fastjson.JSONArray;

class GalleryAdapter extends BaseAdapter {
    final GalleryCell cell;

    GalleryAdapter(GalleryCell cell, Context context) {
        this.cell = cell;
        this.context = context;
    }

    /**
     * Starts empty, so getCount returns 0 before setItems is called.
     */
    private JSONArray items = new JSONArray();

    private Context context;

    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // A cached view is rebound on every call, so it shows the current items after setItems.
        if (cell.cachedViews.get(position) != null) {
            view = (View) cell.cachedViews.get(position);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.cell_horizontal_image, parent, false);
            FeedHorizontalImageCell cellView = (FeedHorizontalImageCell) view;
            int margin = cell.getResources().getDimensionPixelSize(R.dimen.imageMargin);
            // Position 5 gets right padding as well as left; every other position gets only left
            // padding.
            if (position == 5) {
                cellView.setPadding(margin, 0, margin, 0);
            } else {
                cellView.setPadding(margin, 0, 0, 0);
            }
            cell.cachedViews.put(position, view);
        }
        CellBinder binder = (CellBinder) view;
        binder.bind(items, position);
        return view;
    }
}
