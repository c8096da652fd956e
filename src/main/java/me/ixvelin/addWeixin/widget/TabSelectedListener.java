/*
 * Notified with a tab's index when that tab is clicked in the host.
 */
package me.ixvelin.addWeixin.widget;

public interface TabSelectedListener {

    void onTabSelected(int index);
}
