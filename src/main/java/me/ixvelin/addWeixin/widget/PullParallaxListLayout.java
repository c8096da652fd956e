/*
 * A PullListLayout subtype that adds no behavior of its own; both constructors pass straight
 * through to the parent.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PullParallaxListLayout extends PullListLayout {

	public PullParallaxListLayout(Context context) {
		super(context);
	}
	
	public PullParallaxListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
