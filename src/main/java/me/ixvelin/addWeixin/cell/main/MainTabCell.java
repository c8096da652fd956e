/*
 * Tab view that, once inflated from XML, finds its R.id.tab label and exposes it to callers.
 */
package me.ixvelin.addWeixin.cell.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class MainTabCell extends RelativeLayout{
	
	private TextView name;
	public MainTabCell(Context context) {
		super(context);
	}
	public MainTabCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}	
	/**
	 * Returns null until onFinishInflate has run.
	 */
	public TextView getName() {
		return name;
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		name = (TextView)findViewById(R.id.tab);
	}
}
