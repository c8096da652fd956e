/*
 * Click span for comment text that hands each click to the listener it was built with. The comment
 * cell reference is kept alongside it.
 */
package me.ixvelin.addWeixin.cell;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Span that forwards clicks to the wrapped listener.
 */
class ClickableCommentSpan extends ClickableSpan implements View.OnClickListener {

    final CommentCell commentCell;
    private final View.OnClickListener delegate;

    public ClickableCommentSpan(CommentCell commentCell, View.OnClickListener listener) {
        this.commentCell = commentCell;
        this.delegate = listener;
    }

    /**
     * One method serves as both the ClickableSpan callback and the View.OnClickListener callback,
     * because both declare onClick(View).
     */
    @Override
    public void onClick(View widget) {
        delegate.onClick(widget);
    }

}
