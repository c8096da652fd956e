/*
 * Callbacks for the pull list's refresh and load-more requests.
 */
package me.ixvelin.addWeixin.widget;

public interface PullListListener {
	void onRefresh();
	void onLoadMore();
}
