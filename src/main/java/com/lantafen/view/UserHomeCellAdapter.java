/*
 * Builds list cells for the user home list with two view types: type 0 inflates the summary card
 * layout and type 1 the picture card layout. Binding tags the cell with its position and passes
 * the item's JSON and position to the cell, which must implement CellBinder.
 */
package com.lantafen.view;

import android.content.Context;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class UserHomeCellAdapter extends BaseJsonArrayTypeAdapter {
    final CardUserHomeView userHomeView;

    public UserHomeCellAdapter(CardUserHomeView userHomeView, Context context) {
        super(context);
        this.userHomeView = userHomeView;
    }

    @Override
    public View createView(int position) {
        View cellView = null;
        
        if (getItemViewType(position) == 0) {
            cellView = View.inflate(userHomeView.getContext(), R.layout.cell_summary_card, null);
        }
        else if (getItemViewType(position) == 1) {
            cellView = View.inflate(userHomeView.getContext(), R.layout.cell_card_picture, null);
        }
        
        // The position is kept as a string tag. bindView sets it again because a recycled view
        // moves to a new position.
        cellView.setTag(String.valueOf(position));
        return cellView;
    }

    @Override
    public void bindView(int position, View view) {
        view.setTag(String.valueOf(position));
        ((CellBinder)view).bind(getTypedItem(position).json, position);
    }

    @Override
    public int getViewTypeCount() {
        // Must agree with the two type values, 0 and 1, that createView handles.
        return 2;
    }
}
