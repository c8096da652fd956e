/*
 * Reports the end of a load, either a failure with a message or normal completion.
 */
package me.ixvelin.addWeixin.widget;

public interface LoadCallback {

    void onFailure(String message);

    void onFinish();
}
