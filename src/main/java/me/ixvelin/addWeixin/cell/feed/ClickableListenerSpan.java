/*
 * A clickable text span that forwards each click to an optional listener, holding a reference to
 * the comment cell it was built for.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableListenerSpan extends ClickableSpan implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // A null listener makes the click do nothing.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public ClickableListenerSpan(FeedCommentCell cell, View.OnClickListener listener) {
        super();
        this.cell = cell;
        this.listener = listener;
    }

    final FeedCommentCell cell;

    private View.OnClickListener listener;

}
