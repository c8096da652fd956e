/*
 * Callback that receives the new index whenever a selected index changes.
 */
package me.ixvelin.addWeixin.widget;

public interface IndexListener {
    void onIndexChanged(int index);
}
