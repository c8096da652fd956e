package me.ixvelin.addWeixin.widget;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Global layout listeners queued per view until the view is laid out (see GlobalLayoutExecutor).
 */
class ViewUtils {

    /**
     * Weak keys let a discarded view be collected along with its queue; WeakHashMap is not
     * synchronized, so use it from one thread.
     */
    static final Map<View, List> listenerQueue = new WeakHashMap<View, List>();

    /** Laid out with a size. */
    static boolean isReady(View view) {
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    static void removeListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * removeGlobalOnLayoutListener is the name before API 16; removeOnGlobalLayoutListener exists
     * from API 16.
     */
    static void removeListenerLegacy(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
    }
}
