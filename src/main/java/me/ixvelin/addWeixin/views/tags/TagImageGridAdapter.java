/*
 * Shows JSON items as rows of three cells. Each row view from cell_tag_image_display_grid holds
 * one child per column, and bindView fills the child at position % 3. A cell with no JSON is made
 * invisible. Any other cell is bound to its item, and a tap on it reports its position to
 * listener2 through GridItemClickListener.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;
import android.view.ViewGroup;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class TagImageGridAdapter extends BaseJsonArrayAdapter {

    /**
     * Set by ExpandableTagHeader.setContentListAdapter and read by GridItemClickListener.
     */
    TagHeaderListener listener2;

    public TagImageGridAdapter(){
        setColumnCount(3);
    }

    @Override
    public View createView() {
        // Inflates with the MainActivity instance as context rather than the list's context.
        return View.inflate(MainActivity.getInstance(), R.layout.cell_tag_image_display_grid, null);
    }

    @Override
    public void bindView(final int position, View view) {
        // Example: position 7 with three columns gives column 1, the row's second child.
        int columnIndex = position % getColumnCount();
        ViewGroup container = (ViewGroup) view;
        final CellBinder child = (CellBinder) container.getChildAt(columnIndex);
        // A missing item leaves its cell INVISIBLE, so it still takes its space in the row.
        if (getJsonAt(position) == null) {
            ((View)child).setVisibility(View.INVISIBLE);
        } else {
            ((View)child).setVisibility(View.VISIBLE);
            child.bind(getJsonAt(position), position);
            ((View)child).setOnClickListener(new GridItemClickListener(this, position));
        }
    }

    public void setListener(TagHeaderListener listener) {
        this.listener2 = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
