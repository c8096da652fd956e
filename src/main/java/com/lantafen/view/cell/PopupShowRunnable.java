/*
 * Shows a popup above and to the left of the gift icon in a picture card's header. The popup's
 * size is measured first so the offsets can be computed.
 */
package com.lantafen.view.cell;

import android.view.View;
import android.widget.PopupWindow;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.util.ViewUtil;

class PopupShowRunnable implements Runnable
{
	final CardPictureCell cell;
	final View view;
	final PopupWindow window;

	PopupShowRunnable(CardPictureCell parent, View popLayout, PopupWindow popup)
	{
		super();
		this.cell=parent;
		this.view=popLayout;
		this.window=popup;
	}

	@Override
	public void run() {
		int smallHeaderWidth = (int)cell.getResources().getDimension(R.dimen.small_header_width);
		// The popup layout isn't attached yet, so it is measured by hand to get its size before
		// showing.
		ViewUtil.measureView(view);
		// With width 200, height 80 and small header width 40, the offsets are (-200, -100),
		// placing the popup above-left of the icon.
		window.showAsDropDown(cell.headerCell.giveIcon, -view.getMeasuredWidth(), -(smallHeaderWidth/2+view.getMeasuredHeight()));
	}
}
