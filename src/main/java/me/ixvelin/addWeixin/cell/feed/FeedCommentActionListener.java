/*
 * Callback that receives a tapped user's name and id.
 */
package me.ixvelin.addWeixin.cell.feed;

public interface FeedCommentActionListener {
    void onAction(String name, String id);
}
