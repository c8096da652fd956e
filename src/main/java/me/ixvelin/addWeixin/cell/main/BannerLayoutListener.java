/*
 * Layout callback that forces the banner pager to a 5:2 width-to-height ratio after the cell is
 * laid out, then unregisters itself.
 */
package me.ixvelin.addWeixin.cell.main;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final RankBannerCell cell;

	BannerLayoutListener(RankBannerCell cell) {
		this.cell = cell;
	}

	@Override
	public void onGlobalLayout() {
		int width = cell.getMeasuredWidth();
		// Resizes when the height is not two fifths of the width, or is still zero. For example, a
		// 1080 px wide cell gives a 432 px height. The listener is removed only inside this
		// branch, so it stays registered until a resize is applied.
		if(cell.pager.getMeasuredHeight() != cell.pager.getMeasuredWidth() * 2 / 5 || cell.pager.getMeasuredHeight() == 0){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cell.pager.getLayoutParams();
			params.width = width;
			params.height = width * 2 / 5; 
			cell.pager.setLayoutParams(params);
			cell.pager.requestLayout();
			cell.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
