/*
 * Opens a more-options dialog for the card shown in the list header, with pin, edit and report
 * hidden.
 */
package me.ixvelin.addWeixin.views.feed;

import android.view.View;

import me.ixvelin.addWeixin.dialog.CardMoreDialog;

class MoreClickListener implements View.OnClickListener {
	final FeedListWithHeaderView headerView;

	MoreClickListener(FeedListWithHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onClick(View v) {
		try {
			// Nothing opens before info has loaded, and errors are printed rather than thrown.
			if (headerView.handler.getInfo() != null) {
				CardMoreDialog dlg = new CardMoreDialog(headerView.getContext());
				dlg.setPinVisible(false);
				dlg.setEditVisible(false);
				dlg.setReportVisible(false);
				dlg.setData(headerView.handler.getInfo());
				dlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
