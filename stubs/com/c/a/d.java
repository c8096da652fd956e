// Stand-in for the obfuscated NineOldAndroids AnimatorSet: wraps a framework android.animation.AnimatorSet.
package com.c.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

public final class d extends a_2 {
    private final AnimatorSet set = new AnimatorSet();

    @Override protected Animator f() {
        return set;
    }

    /** play */
    public Builder a(a_2 anim) {
        return new Builder(set.play(anim.f()));
    }

    public static class Builder {
        private final AnimatorSet.Builder builder;

        Builder(AnimatorSet.Builder builder) {
            this.builder = builder;
        }

        /** with */
        public Builder a(a_2 anim) {
            builder.with(anim.f());
            return this;
        }
    }
}
