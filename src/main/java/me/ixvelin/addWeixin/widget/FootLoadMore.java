/*
 * A load-more footer that changes its title text and icon to match its pull state. Loading shows
 * the icon with a loading message, Nothing hides it with a no-more-content message, and every
 * other state hides it with a prompt to get more. The two views are found in onFinishInflate, so
 * setState must run only after inflation finishes.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class FootLoadMore extends LoadMoreFooterView {
	public FootLoadMore(Context context) {
		super(context);
	}

	public FootLoadMore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FootLoadMore(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private TextView titleView;
	private ImageView iconView;

	@Override
	public void setState(PullState state) {

		// Setting the same state again does nothing, so the views are updated only when the state
		// changes.
		if (state != getState()) {
			super.setState(state);
			if(state == PullState.Loading) {
				titleView.setText("正在加载");
				iconView.setVisibility(View.VISIBLE);
			}
			else if(state==PullState.Nothing){
				titleView.setText("没有更多内容了");
				iconView.setVisibility(View.INVISIBLE);
			}
			else {
				titleView.setText("获取更多");
				iconView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.title);
		iconView=(ImageView) findViewById(R.id.icon);
	}
}
