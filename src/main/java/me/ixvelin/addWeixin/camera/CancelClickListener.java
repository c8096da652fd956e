/*
 * Routes a tap on the cancel button to the activity's back-press handling, so cancelling behaves
 * like the system back key.
 */
package me.ixvelin.addWeixin.camera;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final RecorderActivity activity;
	CancelClickListener(RecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
