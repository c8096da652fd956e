// Stand-in for the obfuscated NineOldAndroids ValueAnimator: wraps a framework android.animation.ValueAnimator.
package com.c.a;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class an extends a_2 {
    final ValueAnimator animator;

    an(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override protected Animator f() {
        return animator;
    }

    /** getAnimatedValue */
    public Object h() {
        return animator.getAnimatedValue();
    }

    /** addUpdateListener */
    public void a(final au listener) {
        final an self = this;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                listener.onAnimationUpdate(self);
            }
        });
    }
}
