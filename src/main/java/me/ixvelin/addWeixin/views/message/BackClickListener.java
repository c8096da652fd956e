/*
 * Forwards a click on the group view's back button to the Activity hosting that view, so the
 * button acts like the system back key.
 */
package me.ixvelin.addWeixin.views.message;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MessageGroupView view;
	BackClickListener(MessageGroupView groupView) {
		view=groupView;
	}
	@Override
	public void onClick(View arg0) {
		((Activity)view.getContext()).onBackPressed();
	}
}
