/*
 * Expands or collapses the description on a picture card header. It uses the tag that
 * ExtendToggleListener put on the toggle view.
 */
package com.lantafen.view.cell;

import android.view.View;

class ExtendClickListener implements View.OnClickListener
{
	final CardPictureHeaderCell cell;

	ExtendClickListener(CardPictureHeaderCell parent)
	{
		super();
		this.cell=parent;
	}

	@Override
	public void onClick(View v) {
		// "extend" allows up to 100 lines and "unextend" returns to 2; an empty tag does nothing.
		if(cell.extendView.getTag().equals("extend")){
			cell.descView.setMaxLines(100);
		}else if(cell.extendView.getTag().equals("unextend")){
			cell.descView.setMaxLines(2);
		}
	}
}
