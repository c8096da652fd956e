/*
 * Scroll phases of a list: idle, finger dragging, or flinging.
 */
package me.ixvelin.addWeixin.widget;

public enum ScrollState {
    SCROLL_STATE_IDLE,
    SCROLL_STATE_TOUCH_SCROLL,
    SCROLL_STATE_FLING
}
