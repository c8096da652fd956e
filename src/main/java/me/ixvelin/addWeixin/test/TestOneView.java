/*
 * A test page on BaseView whose only addition is supplying the view_test2 layout.
 */
package me.ixvelin.addWeixin.test;

import android.content.Context;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.views.base.BaseView;

public class TestOneView extends BaseView{

	public TestOneView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_test2;
	}

}
