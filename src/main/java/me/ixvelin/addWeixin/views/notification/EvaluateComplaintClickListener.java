/*
 * Handles the evaluate page's complaint button. It builds a complaint page for the user id that
 * the evaluate view read from its parameters, and then shows that page through the page manager.
 */
package me.ixvelin.addWeixin.views.notification;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class EvaluateComplaintClickListener implements View.OnClickListener {
    final EvaluateView evaluateView;

    EvaluateComplaintClickListener(EvaluateView evaluateView) {
        this.evaluateView = evaluateView;
    }

    @Override
    public void onClick(View v) {
        PageManager.getInstance().showPage(ViewRouter.createComplainPage(evaluateView.userId));
    }
}
