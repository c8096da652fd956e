/*
 * Callback that RequestRegistry keeps as its listener; it carries float progress, a string result
 * and a completion signal.
 */
package me.ixvelin.addWeixin.core;

public interface TaskCallback
{
    void onProgress(final float p0);
    
    void onResult(final String p0);

    void onComplete();
}
