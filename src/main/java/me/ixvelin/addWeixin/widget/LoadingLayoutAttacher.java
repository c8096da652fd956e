package me.ixvelin.addWeixin.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Moves the view into the loading layout, at the view's old position in its parent. */
class LoadingLayoutAttacher implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final LoadingLayout layout;
	final View view;

	LoadingLayoutAttacher(LoadingLayout layout, View view) {
		this.layout = layout;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// Only runs while the view still has a parent other than the layout; once moved into the
		// layout, later layout passes re-parent it no further.
		if (view.getParent() != null && view.getParent() != layout) {
			ViewGroup parent = (ViewGroup) view.getParent();
			int index = parent.indexOfChild(view);
			parent.removeView(view);
			// The layout takes the view's old index, so sibling order in the parent is unchanged.
			parent.addView(layout, index);
			layout.addView(view);
		}
	}
}
