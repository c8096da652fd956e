/*
 * A BasePullView subtype that adds nothing; its three constructors just forward, so it can be
 * built in code or inflated from XML.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RefreshHeaderView extends BasePullView {

	public RefreshHeaderView(Context context) {
		super(context);
	}

	public RefreshHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
