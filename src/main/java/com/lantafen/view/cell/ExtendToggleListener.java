/*
 * Sets the description's expand/collapse control after the description has been measured.
 * ExtendClickListener reads the tag set here to decide which way to toggle.
 */
package com.lantafen.view.cell;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.widget.MeasureListener;

class ExtendToggleListener implements MeasureListener
{
	final CardPictureHeaderCell cell;

	ExtendToggleListener(CardPictureHeaderCell parent)
	{
		super();
		this.cell=parent;
	}

	@Override
	public void onMeasured() {
		if(cell.descView.isTextOverflowing()){
			// More than 2 allowed lines means the text is expanded, so the control offers "收起" to
			// collapse; otherwise it offers "展开".
			if(cell.descView.maxLines > 2){
				cell.extendView.setTag("unextend");
				cell.extendView.setText("收起");
			}else{
				cell.extendView.setText("展开");
				cell.extendView.setTag("extend");
			}
			cell.extendView.setPadding(0, 0, 0, (int) cell.getResources().getDimension(R.dimen.commonHalfMargin));
		}else{
			// Text that fits gets an empty tag, text and padding, so the control takes no space
			// and clicks on it are ignored.
			cell.extendView.setTag("");
			cell.extendView.setText("");
			cell.extendView.setPadding(0, 0, 0, 0);
		}
	}
}
