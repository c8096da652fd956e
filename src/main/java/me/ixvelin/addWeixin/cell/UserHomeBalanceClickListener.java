/*
 * Opens the account balance web page with the user's auth token added to its query string. The
 * click is also recorded as an analytics event before the page opens.
 */
package me.ixvelin.addWeixin.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class UserHomeBalanceClickListener implements View.OnClickListener {

	final UserHomeHeaderCell headerCell;

	UserHomeBalanceClickListener(UserHomeHeaderCell headerCell) {
		this.headerCell = headerCell;
	}

	@Override
	public void onClick(View v) {
		String balanceUrl = ConfigManager.getInstance().accountUrl;
		// The separator depends on whether a query already exists: a URL with "?" gets "&auth=",
		// one without gets "?auth=".
		if (balanceUrl.contains("?")) {
			balanceUrl += "&auth=" + UserManager.getAuth();
		} else {
			balanceUrl += "?auth=" + UserManager.getAuth();
		}

		AnalyticsHelper.trackEvent("userhome_my_balance");
		ViewRouter.openWebPageDefault(headerCell.getContext(), balanceUrl);
	}

}
