/*
 * Passes every touch event on the list to its gesture detector and returns whether the detector
 * consumed it.
 */
package me.ixvelin.addWeixin.widget;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final HorizontalListView owner;

    TouchListener(final HorizontalListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        boolean result = owner.gestureDetector.onTouchEvent(event);
        return result;
    }
}
