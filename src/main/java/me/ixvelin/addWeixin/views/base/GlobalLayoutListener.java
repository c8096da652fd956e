/*
 * Layout-tree listener that writes a debug log line on each global layout pass. It logs only when
 * the view is reporting and visible and its parent, if any, has a visible or absent root view;
 * exceptions during the check are swallowed.
 */
package me.ixvelin.addWeixin.views.base;

import android.view.View;
import android.view.ViewTreeObserver;

import me.ixvelin.addWeixin.log.Logger;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {


    final BaseView view;
    GlobalLayoutListener(BaseView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        try {
            if ((view.getParentView() == null || view.getParentView().getRootView() == null || view.getParentView().getRootView().getVisibility() == View.VISIBLE)
                    && view.getRootView() != null && view.getRootView().getVisibility() == View.VISIBLE && view.shouldReport()) {
                Logger.debug("GlobalLayout", view.getClass().getName() + ">>>>>>>>>>>>>>" + "GlobalLayout");
            }

        } catch (Exception e) {

        }
    }
}
