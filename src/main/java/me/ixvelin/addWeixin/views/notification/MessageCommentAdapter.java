/*
 * List adapter for the comment tab of the message page. Each row is inflated from the comment cell
 * layout with the message view's context. Binding passes the whole item list and the row position
 * to the cell, which must implement CellBinder; the items come from the handler that MessageView
 * sets as the listener.
 */
package me.ixvelin.addWeixin.views.notification;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

class MessageCommentAdapter extends BaseJsonArrayAdapter {
    final MessageView messageView;

    MessageCommentAdapter(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public View createView() {
        return View.inflate(messageView.getContext(), R.layout.cell_message_comment, null);
    }

    @Override
    public void bindView(int position, View child) {
        ((CellBinder) child).bind(listener.getItems(), position);
    }
}
