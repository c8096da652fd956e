/*
 * Handles taps on the blank area of the evaluate page by hiding the soft keyboard, using the
 * activity from MainActivity.getInstance() rather than this view's context.
 */
package me.ixvelin.addWeixin.views.notification;

import android.view.View;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.util.ViewUtil;

class EvaluateBlankClickListener implements View.OnClickListener {
    final EvaluateView evaluateView;

    EvaluateBlankClickListener(EvaluateView evaluateView) {
        this.evaluateView = evaluateView;
    }

    @Override
    public void onClick(View v) {
        ViewUtil.hideKeyboard(MainActivity.getInstance());
    }
}
