/*
 * Opens the user evaluation page when the review area of a summary card is tapped. It uses the
 * "next" value inside the card data's "evaluate" object.
 */
package com.lantafen.view.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class EvaluateNextClickListener implements View.OnClickListener
{
	final CardSummaryCell cell;

	EvaluateNextClickListener(CardSummaryCell parent)
	{
		super();
		this.cell=parent;
	}

	@Override
	public void onClick(View v) {
		// Reads cell.data at click time, so it uses whatever the cell was last bound to.
		String next = cell.data.getJSONObject("evaluate").getString("next");
		PageManager.getInstance().showPage(ViewRouter.createUserEvaluatePage(next));
	}
}
