/*
 * Callback that receives the tag and name of a chosen filter entry.
 */
package com.lantafen.view;

public interface FilterSelectListener {
	void onFilterSelected(String tag, String name);
}
