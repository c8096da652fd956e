/*
 * List adapter for the tag category screen that inflates tag cells, binds each cell to the JSON
 * item at its position, and wires the cell's add image to toggle that tag.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.cell.tag.TagsCell;

public class TagCategoryAdapter extends BaseJsonArrayAdapter {

    final TagCategoryActivity activity;

    public TagCategoryAdapter(TagCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView() {
        return View.inflate(activity, R.layout.cell_tags, null);
    }

    /**
     * Each bind creates a new TagSelectClickListener holding the current position, so a recycled
     * cell's add image acts on the row it now shows.
     */
    @Override
    public void bindView(int before, View convertView) {
        ((CellBinder) convertView).bind(getJsonAt(before), before);
        ((TagsCell) convertView).getAddImage().setOnClickListener(new TagSelectClickListener(this, before));
    }
}
