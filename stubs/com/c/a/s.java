// Stand-in for the obfuscated NineOldAndroids ObjectAnimator: wraps a framework android.animation.ObjectAnimator.
package com.c.a;

import android.animation.ObjectAnimator;

public class s extends an {
    s(ObjectAnimator animator) {
        super(animator);
    }

    /** ofFloat */
    public static s a(Object target, String property, float... values) {
        return new s(ObjectAnimator.ofFloat(target, property, values));
    }

    /** setDuration */
    public s a(long duration) {
        animator.setDuration(duration);
        return this;
    }
}
