package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

/**
 * Section title row of the user home ("我的状态", "他的标签", "我收到的评价") with an optional
 * action on the right: edit (id action) or more (id more), both hidden until a caller shows one.
 */
public class UserHomeTitleCell extends RelativeLayout {

	public TextView titleView;
	public TextView titleText;
	public TextView textView;
	public View moreView;
	public View editButton;

	public UserHomeTitleCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// All three fields are one and the same TextView, so setting text through any of them
		// changes the title.
		titleView = titleText = textView = (TextView) findViewById(R.id.title);
		moreView = findViewById(R.id.more);
		editButton = findViewById(R.id.action);
		// The inflated layout must contain R.id.more and R.id.action, or these calls throw.
		moreView.setVisibility(GONE);
		editButton.setVisibility(GONE);
	}
}
