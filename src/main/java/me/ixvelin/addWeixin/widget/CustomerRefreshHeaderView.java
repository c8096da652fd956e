/*
 * A BasePullView subclass whose constructors, onPullDistance and setState only pass through to the
 * base class. It therefore behaves exactly like BasePullView: its state starts at Normal, and pull
 * distance has no effect.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CustomerRefreshHeaderView extends BasePullView
{

	public CustomerRefreshHeaderView(Context context)
	{
		super(context);
	}

	public CustomerRefreshHeaderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CustomerRefreshHeaderView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
	}
	@Override
	public void onPullDistance(int distance)
	{
		super.onPullDistance(distance);
	}
	public void setState(PullState state)
	{
		super.setState(state);
	}

}
