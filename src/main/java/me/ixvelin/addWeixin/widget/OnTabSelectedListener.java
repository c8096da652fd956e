/*
 * Receives the index of a tab after the user clicks it.
 */
package me.ixvelin.addWeixin.widget;

public interface OnTabSelectedListener {
	void onTabSelected(int index);
}
