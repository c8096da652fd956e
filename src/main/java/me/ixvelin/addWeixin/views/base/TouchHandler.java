/*
 * Receives the touch events that a list view forwards to it.
 */
package me.ixvelin.addWeixin.views.base;

import android.view.MotionEvent;

public interface TouchHandler {
    public void onTouchEvent(MotionEvent event);
}
