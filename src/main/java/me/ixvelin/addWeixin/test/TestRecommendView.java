/*
 * A test BasePagerView subclass that only forwards its context to the parent constructor.
 */
package me.ixvelin.addWeixin.test;

import android.content.Context;

import me.ixvelin.addWeixin.views.base.BasePagerView;

public class TestRecommendView extends BasePagerView{
	public TestRecommendView(Context context) {
		super(context);
	}
}
