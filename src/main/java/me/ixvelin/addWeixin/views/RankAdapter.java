/*
 * Adapts a JSON array to rank rows for RankView. Each row is inflated from cell_rank and bound
 * through RangeCellBinder with its JSON, its position and a final flag.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.RangeCellBinder;

public class RankAdapter extends BaseJsonArrayAdapter {

    final RankView rankView;

    public RankAdapter(RankView rankView) {
        this.rankView = rankView;
    }

    @Override
    public View createView() {
        return View.inflate(rankView.getContext(),R.layout.cell_rank, null);
    }

    @Override
    public void bindView(int position, View convertView) {
        // The flag follows RankView.scrolling at bind time. A row bound while the list scrolls
        // gets 1, and any other row gets 0.
        if(rankView.scrolling){
            ((RangeCellBinder) convertView).bindRange(getJsonAt(position), position,1);
        }else{
            ((RangeCellBinder) convertView).bindRange(getJsonAt(position), position,0);
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
