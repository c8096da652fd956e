/*
 * Supplies comment rows for the detail view, inflating one layout per row and binding each from
 * the detail view's item list.
 */
package me.ixvelin.addWeixin.views.feed;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.cell.feed.FeedCommentCell;

/*
 * 评论cell
 * 
 */
public class FeedCommentAdapter extends BaseJsonArrayAdapter {

    final FeedDetailView detailView;

    public FeedCommentAdapter(FeedDetailView detailView) {
        super();
        this.detailView = detailView;
    }

    @Override
    public View createView() {
        return View.inflate(detailView.getContext(), R.layout.view_comment_with_photo, null);
    }

    @Override
    public void bindView(int position, View view) {
        // Cells receive the whole items array plus their position rather than a single entry,
        // unlike FeedListAdapter.
        if (view instanceof CellBinder) {
            ((CellBinder) view).bind(detailView.handler.getItems(), position);
        }
        // The detail view is set as the user-name callback on every bind, so recycled cells keep
        // it.
        if (view instanceof FeedCommentCell) {
            ((FeedCommentCell)view).setUserNameCallback(detailView);
        }
    }

}
