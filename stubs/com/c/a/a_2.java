// Stand-in for the obfuscated NineOldAndroids Animator: wraps a framework android.animation.Animator.
package com.c.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Interpolator;

public abstract class a_2 {
    protected abstract Animator f();

    /** start */
    public void a() {
        f().start();
    }

    /** setInterpolator */
    public void a(Interpolator interpolator) {
        f().setInterpolator(interpolator);
    }

    /** addListener: the adapter's a/b/c/d get start/end/cancel/repeat with this wrapper. */
    public void a(final c listener) {
        final a_2 self = this;
        f().addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) { listener.a(self); }
            @Override public void onAnimationEnd(Animator animation) { listener.b(self); }
            @Override public void onAnimationCancel(Animator animation) { listener.c(self); }
            @Override public void onAnimationRepeat(Animator animation) { listener.d(self); }
        });
    }
}
