/*
 * Click handler that asks its card list view to reload through refreshData.
 */
package com.lantafen.view.newcard.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final NewBaseCardListView view;
	
	RefreshClickListener(NewBaseCardListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.refreshData();
	}
}
