/*
 * Supplies the card views of a RecommendView's swipe stack from a JSON array. Each card inflates
 * cell_recommend and binds its item when the view is a CellBinder. removeTopCard, called by
 * CardSwipeListener when a card leaves, drops the first item and refreshes the stack.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.LayoutInflater;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

class RecommendCardAdapter extends BaseJsonArrayAdapter {
    final RecommendView recommendView;

    RecommendCardAdapter(RecommendView recommendView2) {
        recommendView = recommendView2;
    }

    @Override
    public View createView() {
        // Inflated against cardView as parent for its layout params but not attached, so the swipe
        // view can add it itself.
        return LayoutInflater.from(recommendView.getContext()).inflate(R.layout.cell_recommend, recommendView.cardView, false);
    }

    @Override
    public void bindView(int position, View view) {
        if (view instanceof CellBinder) {
            ((CellBinder)view).bind(getJsonAt(position), position);
        }
    }

    public void removeTopCard() {
        // Index 0 is the card on top of the stack, so the remaining cards each move up by one.
        jsonArray.remove(0);
        notifyDataSetChanged();
    }
}
