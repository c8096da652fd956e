/*
 * Turns the discover list's JSON array into rows, inflating each from the activity cell layout and
 * binding it through the cell binder.
 */
package me.ixvelin.addWeixin.views.discover;

import android.view.LayoutInflater;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

class DiscoverAdapter extends BaseJsonArrayAdapter {
    final DiscoverView discoverView;

    DiscoverAdapter(DiscoverView view){
        this.discoverView=view;
    }

    @Override
    public View createView() {
        return LayoutInflater.from(discoverView.getContext()).inflate(R.layout.cell_activity, null);
    }

    @Override
    public void bindView(int i, View view) {
        CellBinder binder = (CellBinder) view;
        // The cast assumes the cell_activity root implements CellBinder, and the second argument
        // passed is always 0.
        binder.bind(getJsonAt(i),0);
    }
}
