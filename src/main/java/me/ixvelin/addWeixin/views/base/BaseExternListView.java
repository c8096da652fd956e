/*
 * Adds a title bar on top of BaseListView by switching to a layout that contains one. After the
 * base initViews it looks up the bar, two image buttons and two text views. The left button gets a
 * BackClickListener, so subclasses have back navigation without extra wiring.
 */
package me.ixvelin.addWeixin.views.base;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

/**
 * 带标题栏的列表视图基类
 */
public abstract class BaseExternListView extends BaseListView
{
	protected RelativeLayout titleBar;
	protected ImageButton leftButton, rightButton;
	protected TextView titleText, rightText;

	public BaseExternListView(Context context)
	{
		super(context);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.view_list_with_title;
	}

	@Override
	public void initViews()
	{
		super.initViews();
		titleBar = (RelativeLayout) findViewById2(R.id.title_bar_container);
		leftButton = (ImageButton) findViewById2(R.id.left_image);
		titleText = (TextView) findViewById2(R.id.title_txt);
		rightButton = (ImageButton) findViewById2(R.id.right_image);
		rightText = (TextView) findViewById2(R.id.right_txt);
		leftButton.setOnClickListener(new BackClickListener(
				BaseExternListView.this));
	}
}
