/*
 * A load-more footer for a feed list that sets its title text and icon visibility from its pull
 * state. Only Loading shows the icon. Nothing shows a no-more-content message, and every other
 * state shows a prompt to get more. The title and icon views are looked up in onFinishInflate, so
 * setState needs inflation to have finished first.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class FootLoadMoreFeedList extends LoadMoreFooterView {
	public FootLoadMoreFeedList(Context context) {
		super(context);
	}

	public FootLoadMoreFeedList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FootLoadMoreFeedList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private TextView titleView;
	private ImageView iconView;

	@Override
	public void setState(PullState state) {

		// Repeating the current state skips the base call and leaves the views unchanged.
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
