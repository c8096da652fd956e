/*
 * Single-method notification interface signalling that some operation has completed.
 */
package me.ixvelin.addWeixin.widget;

public interface Callback {
    void onComplete();
}
