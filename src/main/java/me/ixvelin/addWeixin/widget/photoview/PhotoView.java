/*
 * Zooms by scaling the whole view about a pivot point, with the scale clamped between minScale and
 * maxScale. Taps go through the view's own click handling. dispatchTouchEvent records the
 * coordinates of every touch event, so when onClick fires after the release, lastX and lastY hold
 * the release point and are passed on to the tap listener.
 */
package me.ixvelin.addWeixin.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Image view of the full-screen viewer: zooms between its min and max scale around a point, and
 * reports taps to an OnViewTapListener.
 */
public class PhotoView extends ImageView implements View.OnClickListener {

    private float minScale = 1f;
    private float midScale = 1.75f;
    private float maxScale = 3f;
    private boolean zoomable = true;
    private float lastX;
    private float lastY;
    private OnViewTapListener tapListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinScale(float scale) {
        minScale = scale;
    }

    public void setMidScale(float scale) {
        midScale = scale;
    }

    public void setMaxScale(float scale) {
        maxScale = scale;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    /** Scales the image to scale (kept within min and max) around (focalX, focalY). */
    public void zoomTo(float scale, float focalX, float focalY) {
        if (!zoomable) {
            return;
        }
        // Clamps the scale. Example with min 1 and max 3: 5 becomes 3, 0.5 becomes 1, and 2 stays
        // 2.
        scale = Math.max(minScale, Math.min(maxScale, scale));
        // The pivot is in the view's own coordinates.
        setPivotX(focalX);
        setPivotY(focalY);
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
        // The view handles its own clicks; a null listener also clears the click listener.
        setOnClickListener(listener == null ? null : this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This runs before the view handles the event, so on ACTION_UP the release point is stored
        // before the click is performed.
        lastX = event.getX();
        lastY = event.getY();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (tapListener != null) {
            tapListener.onViewTap(this, lastX, lastY);
        }
    }
}
