/*
 * A test page on the view_test1 layout whose button opens another TestView through
 * TestViewClickListener, so pages can be stacked repeatedly.
 */
package me.ixvelin.addWeixin.test;

import android.content.Context;
import android.widget.Button;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.views.base.BaseView;

public class TestView extends BaseView{

	public TestView(Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Button btn = (Button) findViewById(R.id.button);
		btn.setOnClickListener(new TestViewClickListener(this));
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.view_test1;
	}

}
