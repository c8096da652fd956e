/*
 * Forwards a click to the back handling of the Activity hosting the detail view, whose context
 * must be an Activity.
 */
package me.ixvelin.addWeixin.views.feed;

import android.app.Activity;
import android.view.View;

/**
 * 返回
 * 
 */
class BackClickListener implements View.OnClickListener {
	final FeedDetailView detailView;

	BackClickListener(FeedDetailView datailView) {
		this.detailView = datailView;
	}

	@Override
	public void onClick(View v) {
		((Activity) detailView.getContext()).onBackPressed();
	}
}
