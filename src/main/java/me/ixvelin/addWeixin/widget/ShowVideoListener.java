/*
 * Callbacks from the upload grid for its add-video tile and for the corner button on its video
 * tile.
 */
package me.ixvelin.addWeixin.widget;

public interface ShowVideoListener {

    void onAddVideoClick();

    void onVideoClick();
}
