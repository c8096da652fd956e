/*
 * Applies a rebound spring's current value as both the X and Y scale of one view on every spring
 * update, so a value of 1.2 draws the view at 120 percent.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class SpringScaleListener extends SimpleSpringListener {
    final RecommendView recommendView;
    final View view;

    SpringScaleListener(RecommendView recommendView2, View view2) {
        recommendView = recommendView2;
        view = view2;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        view.setScaleX(value);
        view.setScaleY(value);
    }
}
