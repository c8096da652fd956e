/*
 * Animation that resizes a view's layout height from its height at construction to endHeight,
 * requesting a new layout on every frame.
 */
package me.ixvelin.addWeixin.views.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
    int startHeight;
    int delta;
    View target;
    final ParallaxListView listView;
    int endHeight;

    protected HeightAnimation( ParallaxListView listView, View target, int endHeight){
          this.listView = listView;
          this.target = target;
          this.endHeight = endHeight;
          this.startHeight = target.getHeight();
          this.delta = this.endHeight - startHeight;
      }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear in interpolated time: going from 400 to 200, delta is -200, so at 0.5 the height
        // is 200 + 200 * 0.5 = 300.
        int newHeight = (int) (endHeight - delta * (1 - interpolatedTime));
        target.getLayoutParams().height = newHeight;
        target.requestLayout();
    }
}
