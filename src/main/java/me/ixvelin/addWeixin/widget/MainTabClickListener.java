/*
 * Selects a fixed tab index on the host when clicked.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
	final MainTabHost host;
	final int index;

	MainTabClickListener(MainTabHost host, int index) {
		this.host = host;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Stored first so the listener reads the new index; the tab views update only after the
		// listener returns.
		host.tabIndex = index;
		if (null != host.tabSelectedListener) {
			host.tabSelectedListener.onTabSelected(host.tabIndex);
		}
		host.setTabIndex(host.tabIndex);
	}
}
