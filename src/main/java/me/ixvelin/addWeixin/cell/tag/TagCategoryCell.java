package me.ixvelin.addWeixin.cell.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.e;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;

/**
 * Category row; the selected one is drawn larger and yellow.
 */
public class TagCategoryCell extends RelativeLayout implements CellBinder{
	
	private TextView nameView;
	private e data;
	
	public TagCategoryCell(Context context) {
		super(context);
	}
	
	public TagCategoryCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	@Override
	public void bind(Object obj, int position) {
		data = (e)obj;
		nameView.setText(data.l("name"));
		// Assumes "isSelected" is always present, since equals is called on its value directly.
		if(data.l("isSelected").equals("yes")){
			nameView.setTextColor(getResources().getColor(R.color.yellow));
			nameView.setTextSize(16);
		}else{
			nameView.setTextColor(getResources().getColor(R.color.darker_grey));
			nameView.setTextSize(14);
		}
		
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameView = (TextView)findViewById(R.id.content);
	}
	
}
