/*
 * Grid adapter over one page of CategoryItem entries for the category dialog. Each cell is
 * inflated from cell_single_interest. When the cell is a CellBinder, it is also tagged with and
 * bound to its item's JSON payload, and that tag is what the dialog's item click reads back.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.cell.base.CellBinder;

class InterestGridAdapter extends BaseAdapter {
    final typeCategoryDialog dialog;
    List items;

    InterestGridAdapter(typeCategoryDialog categorydialog, List list) {
        this.dialog = categorydialog;
        this.items = list;
    }

    public CategoryItem getItemAt(int i) {
        return (CategoryItem) this.items.get(i);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; the dialog resolves clicks by view tag, not by id.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled views are reused as they are and rebound below.
        if (view == null) {
            view = View.inflate(Myapplication.getInstance(), R.layout.cell_single_interest, null);
        }
        // Cells that are not CellBinder get neither a tag nor bound data.
        if (view instanceof CellBinder) {
            view.setTag(getItemAt(i).payload);
            ((CellBinder) view).bind(getItemAt(i).payload, i);
        }
        return view;
    }
}
