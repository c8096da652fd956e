/*
 * Callback interface with start, success and finish hooks.
 */
package me.ixvelin.addWeixin.image;

public interface ImageCallback {

    void onFinish();

    void onStart();

    void onSuccess();
}
