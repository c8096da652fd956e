/*
 * Keeps a pull state and a can-pull flag for RelativeLayout subclasses to build on. Every
 * constructor resets the state to Normal, and onPullDistance is an empty hook that subclasses may
 * override.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BasePullView extends RelativeLayout
{
	protected PullState state;
	protected boolean canPull =true;
	public BasePullView(Context context)
	{
		super(context);
		resetState();
	}

	public BasePullView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		resetState();
	} 

	public BasePullView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		resetState();
	}

	protected void resetState()
	{
		state=PullState.Normal;
	}

	public void onPullDistance(int distance)
	{
		
	}
	public void setState(PullState state) {
		this.state = state;
	}
	public void setState(int state) {
		// The int is an ordinal into PullState.values(), so a value outside that range throws
		// ArrayIndexOutOfBoundsException.
		setState(PullState.values()[state]);
	}
	public boolean isCanPull() {
		return canPull;
	}
	public PullState getState(){
		return state;
	}
	public void setCanPull(boolean canPull) {
		this.canPull = canPull;
	}
}
