/*
 * A footer for loading more content; its sole addition reports whether load-more is enabled, which
 * is simply the inherited can-pull flag.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LoadMoreFooterView extends BasePullView {


	public LoadMoreFooterView(Context context) {
		super(context);
	}

	public LoadMoreFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isLoadMoreEnabled() {
		return isCanPull();
	}

}
