/*
 * Forwards a click to the back handling of the Activity hosting the header view, whose context
 * must be an Activity.
 */
package me.ixvelin.addWeixin.views.feed;

import android.app.Activity;
import android.view.View;

/**
 * 返回
 * 
 */
class HeaderBackClickListener implements View.OnClickListener {
	final FeedListWithHeaderView headerView;

	HeaderBackClickListener(FeedListWithHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onClick(View v) {
		((Activity)headerView.getContext()).onBackPressed();
	}
}
