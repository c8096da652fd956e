/*
 * Feeds a TagCategoryView's list from a JSON array: each row inflates cell_tag_category and has
 * its JSON item bound to it through CellBinder.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import com.alibaba.fastjson.JSONObject;

public class TagCategoryAdapter extends BaseJsonArrayAdapter {

    final TagCategoryView categoryView;

    public TagCategoryAdapter(TagCategoryView categoryView2) {
        categoryView = categoryView2;
    }

    @Override
    public View createView() {
        return View.inflate(categoryView.getContext(), R.layout.cell_tag_category, null);
    }

    @Override
    public void bindView(int position, View view) {
        // The root view of cell_tag_category must implement CellBinder, or the cast throws a
        // ClassCastException.
        JSONObject content = getJsonAt(position);
        ((CellBinder)view).bind(content, position);
    }
}
