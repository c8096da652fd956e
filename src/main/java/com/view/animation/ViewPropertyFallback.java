/*
 * Static helpers that read and write alpha, translation and scale by calling the View's own
 * property methods one to one, with no extra state.
 */
package com.view.animation;

import android.view.View;

/**
 * The view's own properties (Android 3.0 and later).
 */
final class ViewPropertyFallback {

    static float getAlpha(View view) {
        return view.getAlpha();
    }

    static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    static float getTranslationX(View view) {
        return view.getTranslationX();
    }

    static void setTranslationX(View view, float x) {
        view.setTranslationX(x);
    }

    /**
     * Only X translation has a getter here; Y and both scales are write-only.
     */
    static void setTranslationY(View view, float y) {
        view.setTranslationY(y);
    }

    static void setScaleX(View view, float scale) {
        view.setScaleX(scale);
    }

    static void setScaleY(View view, float scale) {
        view.setScaleY(scale);
    }
}
