/*
 * Interface with no methods, held by VideoController through setPlaybackListener.
 */
package me.ixvelin.addWeixin.camera.widget;

public interface PlaybackListener {
}
