/*
 * No-op global layout listener that subclasses extend, overriding only onGlobalLayout.
 */
package me.ixvelin.addWeixin.widget;

import android.view.ViewTreeObserver;

public class GlobalLayoutListenerBase implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
    }
}
