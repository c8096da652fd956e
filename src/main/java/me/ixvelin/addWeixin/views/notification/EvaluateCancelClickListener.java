/*
 * Handles the evaluate page's cancel button by asking the shared page manager to return to the
 * previous page, so nothing is submitted.
 */
package me.ixvelin.addWeixin.views.notification;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;

class EvaluateCancelClickListener implements View.OnClickListener {
    final EvaluateView evaluateView;

    EvaluateCancelClickListener(EvaluateView evaluateView) {
        this.evaluateView = evaluateView;
    }

    @Override
    public void onClick(View v) {
        PageManager.getInstance().goToPreviousPage();
    }

}
