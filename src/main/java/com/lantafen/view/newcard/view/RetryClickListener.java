/*
 * Click handler that opens the view's category dialog; it does not reload any data itself.
 */
package com.lantafen.view.newcard.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	 
	final NewBaseCardListView view;
	
	RetryClickListener(NewBaseCardListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.showCategoryDialog();
	}
}
