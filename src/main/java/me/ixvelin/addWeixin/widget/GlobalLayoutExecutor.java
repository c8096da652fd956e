/*
 * Global layout listener that removes itself on its first callback, then drains the queue that
 * ViewUtils.listenerQueue holds for its target view. The queue is run and removed only when
 * ViewUtils.isReady reports the view ready; otherwise it is left in place.
 */
package me.ixvelin.addWeixin.widget;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

// Detaches itself, then runs the listeners queued for the view once it is ready
final class GlobalLayoutExecutor extends GlobalLayoutListenerBase {
    final View targetView;

    GlobalLayoutExecutor(final View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void onGlobalLayout() {
        Log.d("ViewUtil", "OnGlobalLayoutListenerQueueExecutor called ");
        // Below API 16 the older removal call must be used, because the newer one does not exist
        // there.
        if (Build.VERSION.SDK_INT < 16) {
            ViewUtils.removeListenerLegacy(targetView, this);
        } else {
            ViewUtils.removeListener(targetView, this);
        }
        if (ViewUtils.isReady(targetView)) {
            try {
                // Entries are cast to layout listeners and null entries are skipped; an exception
                // while running them is printed, and the queue is still removed afterwards.
                List list = (List) ViewUtils.listenerQueue.get(targetView);
                for (Object l : list) {
                    if (l != null) {
                        ((ViewTreeObserver.OnGlobalLayoutListener) l).onGlobalLayout();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewUtils.listenerQueue.remove(targetView);
        }
    }
}
