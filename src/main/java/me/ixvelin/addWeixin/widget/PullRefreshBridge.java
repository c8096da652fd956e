/*
 * Forwards a() calls to the layout's onRefresh, doing nothing while no pull-list listener is set.
 */
package me.ixvelin.addWeixin.widget;

import com.baoyz.widget.f;

class PullRefreshBridge implements f {
	final PullListLayout layout;

	PullRefreshBridge(PullListLayout layout) {
		this.layout = layout;
	}

	@Override
	public void a() {
		if (null != layout.pullListListener) {
			layout.pullListListener.onRefresh();
		}
	}
}
