// Stand-in for the obfuscated NineOldAndroids ViewHelper: reads and sets View alpha, scale and translation.
package com.c.c;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static float a(View view) {
        return view.getAlpha();
    }

    public static void a(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static float b(View view) {
        return view.getScaleX();
    }

    public static void b(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void c(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    public static void d(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
