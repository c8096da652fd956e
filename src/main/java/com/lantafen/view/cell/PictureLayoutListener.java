package com.lantafen.view.cell;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Gives a picture card a filler view when the card is shorter than its parent. The filler takes
 * the height the cell computes, and the cell then switches to its inactive look.
 */
class PictureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final CardPictureCell cell;

	PictureLayoutListener(CardPictureCell parent)
	{
		super();
		this.cell=parent;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// The zero-height check makes this run only until the filler has a height, although it is
		// called on every global layout pass.
		if(cell.isShorterThanParent() && cell.completeView.getHeight() == 0){
			// FILL_PARENT is the deprecated name, hence the suppression above.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, cell.getCompleteHeight());
			cell.completeView.setLayoutParams(params);
			cell.onInactive();
		}
	}
}
