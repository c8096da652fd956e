/*
 * Notified with the new ScrollState whenever a list's scroll phase changes.
 */
package me.ixvelin.addWeixin.widget;

public interface ScrollStateListener {
    void onScrollStateChanged(ScrollState state);
}
