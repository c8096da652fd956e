/*
 * Adds title-bar lookups to BaseTypeListView through its own layout. After the base initViews it
 * finds two image buttons and two text views. No click listener is attached here, so subclasses
 * must wire the left button themselves.
 */
package me.ixvelin.addWeixin.views.base;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

/**
 * 多类型列表视图基类
 */
public abstract class BaseExternTypeListView extends BaseTypeListView
{
	protected ImageButton leftButton, rightButton;
	protected TextView titleText, rightText;

	public BaseExternTypeListView(Context context)
	{
		super(context);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.view_list_with_title_bar;
	}

	@Override
	public void initViews()
	{
		super.initViews();
		leftButton = (ImageButton) findViewById2(R.id.left_image);
		titleText = (TextView) findViewById2(R.id.title_txt);
		rightButton = (ImageButton) findViewById2(R.id.right_image);
		rightText = (TextView) findViewById2(R.id.right_txt);
	}
}
