package me.ixvelin.addWeixin.widget.photoview;

import android.view.View;

/**
 * A tap on a PhotoView, at (x, y) in the view.
 */
public interface OnViewTapListener {
    /**
     * x and y are the position of the last touch the view received, in its own coordinates.
     */
    void onViewTap(View view, float x, float y);
}
