/*
 * Callback given the arguments of a list's overScrollBy; returning true consumes the scroll.
 */
package me.ixvelin.addWeixin.views.base;

interface OverScrollCallback {
    boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
}
