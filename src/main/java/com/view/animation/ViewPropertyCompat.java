/*
 * Static read and write helpers for a view's alpha, X and Y translation and X and Y scale. The
 * flag is read on every call rather than cached, so toggling ViewPropertyProxy.enabled takes
 * effect on the next call, and the proxy path wraps the view anew each time.
 */
package com.view.animation;

import android.view.View;

import com.view.animation.proxy.ViewPropertyProxy;

// Goes through the proxy when it is enabled, otherwise through the fallback.
public final class ViewPropertyCompat
{
    /**
     * Only alpha and X translation have getters here; Y translation and both scales are set-only.
     */
    public static float getAlpha(View view)
    {
        return ViewPropertyProxy.enabled ? ViewPropertyProxy.wrap(view).getAlpha() : ViewPropertyFallback.getAlpha(view);
    }

    public static void setAlpha(View view, float f)
    {
        if (ViewPropertyProxy.enabled)
        {
            ViewPropertyProxy.wrap(view).setAlpha(f);
            return;
        } else
        {
            ViewPropertyFallback.setAlpha(view, f);
            return;
        }
    }

    public static float getTranslationX(View view)
    {
        return ViewPropertyProxy.enabled ? ViewPropertyProxy.wrap(view).getTranslationX() : ViewPropertyFallback.getTranslationX(view);
    }

    public static void setTranslationX(View view, float f)
    {
        if (ViewPropertyProxy.enabled)
        {
            ViewPropertyProxy.wrap(view).setTranslationX(f);
            return;
        } else
        {
            ViewPropertyFallback.setTranslationX(view, f);
            return;
        }
    }

    /**
     * Y translation and both scale setters follow the same branch pattern as setTranslationX.
     */
    public static void setTranslationY(View view, float f)
    {
        if (ViewPropertyProxy.enabled)
        {
            ViewPropertyProxy.wrap(view).setTranslationY(f);
            return;
        } else
        {
            ViewPropertyFallback.setTranslationY(view, f);
            return;
        }
    }

    public static void setScaleX(View view, float f)
    {
        if (ViewPropertyProxy.enabled)
        {
            ViewPropertyProxy.wrap(view).setScaleX(f);
            return;
        } else
        {
            ViewPropertyFallback.setScaleX(view, f);
            return;
        }
    }

    public static void setScaleY(View view, float f)
    {
        if (ViewPropertyProxy.enabled)
        {
            ViewPropertyProxy.wrap(view).setScaleY(f);
            return;
        } else
        {
            ViewPropertyFallback.setScaleY(view, f);
            return;
        }
    }
}
