/*
 * Extends ListView so that several scroll listeners can share one list, and so that failures
 * during touch dispatch and child layout are printed instead of thrown. init makes the list its
 * own scroll listener, and onScroll and onScrollStateChanged pass each event to every listener
 * given to setOnScrollListener, in the order they were added. A touch flag is set on down and move
 * and cleared when scrolling goes idle. Over-scroll requests and results are forwarded to an
 * optional LayoutListener.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CustomListView extends ListView implements AbsListView.OnScrollListener {
	private static final String TAG = "CustomListView";
	/**
	 * Listeners are never removed here, so a listener added twice is called twice for each event.
	 */
	private List mListeners = new ArrayList();
	private BasePullView mLoadFooter;
	/**
	 * The reflection handles are static: each is looked up once on first use and then shared by
	 * every instance.
	 */
	static Field groupFlagsField;
	static Method fillDown, fillUp, correctTooHigh, correctTooLow;
	private boolean isFromUser;
	private boolean isUserTouch;
	private LayoutListener overScrollListener;
	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomListView(Context context) {
		super(context);
		init();
	}

	public void addFooterView(View v) {
		super.addFooterView(v);
		// Only a BasePullView footer is kept in mLoadFooter; other footers are still added to the
		// list.
		if (v instanceof BasePullView)
			mLoadFooter = (BasePullView) v;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Any exception or error from normal dispatch is printed, and the event is then reported
		// as not handled by returning false.
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				isUserTouch = true;
				break;
			}
			return super.dispatchTouchEvent(event);

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	
	/**
	 * Fills the space above the visible children (flag false) or below them (flag true) by calling
	 * ListView's private fillUp or fillDown, then correctTooLow or correctTooHigh, through
	 * reflection. A failed lookup or call is printed and the fill is skipped.
	 */
	void fillGap(boolean flag) {
		try {
			if (groupFlagsField == null) {
				groupFlagsField = ViewGroup.class
						.getDeclaredField("mGroupFlags");
				groupFlagsField.setAccessible(true);
			}

			int groupFlags = ((Integer) groupFlagsField.get(this)).intValue();
			int dividerHeight = getDividerHeight();
			int firstVisiblePosition = getFirstVisiblePosition();
			if (fillDown == null) {
				fillDown = ListView.class.getDeclaredMethod("fillDown",
						new Class[] { Integer.TYPE, Integer.TYPE });
				fillDown.setAccessible(true);
			}
			if (fillUp == null) {
				fillUp = ListView.class.getDeclaredMethod("fillUp",
						new Class[] { Integer.TYPE, Integer.TYPE });
				fillUp.setAccessible(true);
			}
			if (correctTooHigh == null) {
				correctTooHigh = ListView.class
						.getDeclaredMethod("correctTooHigh",
								new Class[] { Integer.TYPE });
				correctTooHigh.setAccessible(true);
			}
			if (correctTooLow == null) {
				correctTooLow = ListView.class
						.getDeclaredMethod("correctTooLow",
								new Class[] { Integer.TYPE });
				correctTooLow.setAccessible(true);
			}
			int childCount = getChildCount();
			if (!flag) {
				// When both bits of 0x22 are set in the group flags, the bottom padding is the
				// lower edge; otherwise the edge is zero. With children present, filling upward
				// starts one divider above the first child, at the position just before the first
				// visible one.
				int end = (groupFlags & 0x22) == 34 ? getListPaddingBottom()
						: 0;
				int bottom = (childCount > 0 ? getChildAt(0).getTop()
						- dividerHeight : getHeight() - end);
				fillUp.invoke((Object) this, new Object[] {
						Integer.valueOf(firstVisiblePosition - 1),
						Integer.valueOf(bottom) });
				correctTooLow.invoke((Object) this,
						new Object[] { Integer.valueOf(getChildCount()) });
			} else {
				// With children present, filling downward starts one divider below the last child,
				// at the position just past the last visible one. Example: with first visible
				// position 10 and 5 children, filling starts at position 15.
				int top = (groupFlags & 0x22) == 34 ? getListPaddingTop() : 0;
				top = (childCount > 0 ? getChildAt(childCount - 1)
						.getBottom() + dividerHeight : top);
				fillDown.invoke(
						(Object) this,
						new Object[] {
								Integer.valueOf(firstVisiblePosition
										+ childCount), Integer.valueOf(top) });
				correctTooHigh.invoke((Object) this,
						new Object[] { Integer.valueOf(getChildCount()) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	void init() {
		// Calls the base setter directly, bypassing the overridden setOnScrollListener, so the
		// list itself receives every scroll event and fans it out.
		invokeSetScrollListener(this);
	}

	public void invokeSetScrollListener(AbsListView.OnScrollListener onscroll) {
		super.setOnScrollListener(onscroll);
	}

	public boolean isUserTouch() {
		return isUserTouch;
	}

	protected void layoutChildren() {
		try {
			// Exceptions and errors raised during child layout are printed and do not reach the
			// caller.
			super.layoutChildren();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	protected void measureChild(View child, int widthMeasureSpec,
			int heightMeasureSpec) {
		super.measureChild(child, widthMeasureSpec, heightMeasureSpec);
	}

	protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
		super.measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers for global layout callbacks only while attached; the removal on detach keeps
		// callbacks from reaching a detached list.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	public void onGlobalLayout() {
		super.onGlobalLayout();
	}

	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		if(overScrollListener!=null)
			overScrollListener.onScrollChanged(scrollX, scrollY, clampedX, clampedY);
	}

	public void onScroll(AbsListView paramAbsListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		for (AbsListView.OnScrollListener l : (List<AbsListView.OnScrollListener>) mListeners) {
			l.onScroll(paramAbsListView, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	public void onScrollStateChanged(AbsListView paramAbsListView,
			int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			isUserTouch = false;
		for (AbsListView.OnScrollListener l : (List<AbsListView.OnScrollListener>) mListeners) {
			l.onScrollStateChanged(paramAbsListView, scrollState);
		}
	}

	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The listener is told the requested deltas and ranges before the base class computes the
		// over-scroll.
		if(overScrollListener!=null)
			overScrollListener.onLayoutChanged(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
				isTouchEvent);

	}

	public void setOnScrollListener(AbsListView.OnScrollListener onscroll) {
		// Adds rather than replaces, so earlier listeners keep receiving events; null is ignored.
		if (onscroll != null)
			mListeners.add(onscroll);
	}
	public void setOverScrollListener(LayoutListener listener) {
		this.overScrollListener = listener;
	}
}
