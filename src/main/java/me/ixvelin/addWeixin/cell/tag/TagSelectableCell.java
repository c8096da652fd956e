/*
 * A tag chip that swaps between a selected and an unselected background drawable. select and
 * deselect replace the drawable only when the selected flag actually flips, so a repeated call
 * does nothing. Both methods use tagView, which onFinishInflate sets, so the layout must be
 * inflated first.
 */
package me.ixvelin.addWeixin.cell.tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.log.Logger;

public class TagSelectableCell extends LinearLayout{
	
	private TextView tagView;
	/**
	 * Starts false, so a first deselect does nothing and the tag keeps the background its layout
	 * gave it.
	 */
	private boolean selected = false;
	
	public TagSelectableCell(Context context) {
		super(context);
	}
	
	public TagSelectableCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public TagSelectableCell(Context context, AttributeSet attrs, int style) {
	    super(context, attrs, style);
	}
	
	public void select() {
		Logger.warn("tagSelect", "3");
		if(!selected){
			Logger.warn("tagSelect", "4");
			Drawable drawable = getResources().getDrawable(R.drawable.bg_cell_tag_selected);
			tagView.setBackgroundDrawable(drawable);
			// Inside this guard selected is false, so the flip always makes it true.
			selected = !selected;
		}
	}
	
	public void deselect() {
		if(selected){	
			Drawable drawable = getResources().getDrawable(R.drawable.bg_cell_tag_unselected);
			tagView.setBackgroundDrawable(drawable);
			// Inside this guard selected is true, so the flip always makes it false.
			selected = !selected;
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tagView = (TextView)findViewById(R.id.tag);
	}
}
