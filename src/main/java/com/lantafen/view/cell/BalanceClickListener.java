/*
 * Handles a tap on the balance area of a summary card. It builds the account page URL with the
 * user's auth value, logs an analytics event, and opens the page in a web view.
 */
package com.lantafen.view.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class BalanceClickListener implements View.OnClickListener
{
	final CardSummaryCell cell;

	BalanceClickListener(CardSummaryCell parent)
	{
		super();
		this.cell=parent;
	}


	@Override
	public void onClick(View v) {
		String url = ConfigManager.getInstance().accountUrl;
		// Adds auth as a new query if the URL has none, otherwise as one more parameter: "a/b"
		// becomes "a/b?auth=X" and "a/b?x=1" becomes "a/b?x=1&auth=X".
		if(url.contains("?"))
			url += ("&auth=" + UserManager.getAuth());
		else 
			url += ("?auth=" + UserManager.getAuth());

		// The event is recorded before the page opens, so it is logged even if opening fails
		// later.
		AnalyticsHelper.trackEvent("userhome_my_balance");
		ViewRouter.openWebPage(cell.getContext(), url, "我的金币");
	}
}
