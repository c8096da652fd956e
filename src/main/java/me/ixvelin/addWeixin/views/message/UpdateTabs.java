/*
 * Runnable that reruns updateTabBadges on the group view so the tab dots match the current counts.
 */
package me.ixvelin.addWeixin.views.message;

class UpdateTabs implements Runnable {
	final GroupListener listener;
	UpdateTabs(GroupListener groupListener) {
		listener=groupListener;
	}
	@Override
	public void run() {
		listener.view.updateTabBadges();
	}
}
