/*
 * Lays adapter pages out in a vertical stack, each one client height below the last, and scrolls
 * the pager itself so that scrollY equal to currentItem times the client height shows the current
 * page. populate() keeps an ItemInfo for each page within offscreenPageLimit of the current one,
 * creating and destroying adapter items between startUpdate and finishUpdate. A touch passes
 * through onInterceptTouchEvent and then onTouchEvent: a mostly vertical move past the touch slop
 * starts a drag that shifts scrollY directly. On release a target page is chosen, and
 * smoothScrollTo animates toward it with the Scroller, which computeScroll advances each frame.
 * While that settle runs, populatePending holds populate back until completeScroll.
 */
package com.lantafen;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Pager that shows one adapter page at a time and moves between pages vertically: pages sit one
 * client height apart, the current one and offscreenPageLimit pages on each side are kept
 * instantiated, and a drag or fling settles on a whole page.
 */
public class VerticalViewPager extends ViewGroup {
	static final int[] LAYOUT_ATTRS = new int[] { android.R.attr.layout_gravity };

	private static final int INVALID_POINTER = -1;
	/**
	 * Every smooth scroll is capped at this duration, however far it goes or however slow the
	 * fling.
	 */
	private static final int MAX_SETTLE_DURATION = 600; // ms
	/**
	 * These two dip values are scaled by screen density in init().
	 */
	private static final int MIN_DISTANCE_FOR_FLING = 25; // dips
	private static final int MIN_FLING_VELOCITY = 400; // dips

	private static final ItemPositionComparator COMPARATOR = new ItemPositionComparator();
	private static final ChildViewComparator CHILD_COMPARATOR = new ChildViewComparator();

	/**
	 * Kept sorted by position with COMPARATOR after each change. infoForPosition and infoForChild
	 * search it linearly.
	 */
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	PagerAdapter adapter;
	int currentItem;
	/**
	 * -1 means no saved position is waiting for an adapter.
	 */
	private int restoredCurItem = -1;
	private Parcelable restoredAdapterState;
	private ClassLoader restoredClassLoader;
	private PagerDataSetObserver observer;
	/**
	 * With 1, up to three pages exist at once: the current page and one on each side.
	 */
	private int offscreenPageLimit = 1;

	private Scroller scroller;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;
	private final Runnable endScrollRunnable = new EndScrollRunnable(this);
	/**
	 * True only while onMeasure runs populate(). During that time addView and removeView use the
	 * in-layout variants.
	 */
	private boolean inLayout;
	/**
	 * While true, setCurrentItemInternal only records the page, and the next onLayout jumps to it
	 * without animation.
	 */
	private boolean firstLayout = true;
	/**
	 * Set when a drag is released, so that populate() leaves the pages alone until the settle
	 * completes.
	 */
	private boolean populatePending;

	private boolean isBeingDragged;
	private boolean isUnableToDrag;
	private boolean fakeDragging;
	private boolean canScroll = true;
	private int touchSlop;
	private float initialMotionX;
	private float initialMotionY;
	private float lastMotionX;
	private float lastMotionY;
	private int activePointerId = INVALID_POINTER;
	private VelocityTracker velocityTracker;
	private int minimumVelocity;
	private int maximumVelocity;
	private int flingDistance;
	/**
	 * On touch-down, a settle with less than this distance left is finished instead of caught for
	 * dragging.
	 */
	private int closeEnough;

	private ViewPager.OnPageChangeListener onPageChangeListener;
	private ViewPager.PageTransformer pageTransformer;
	/** 0 = layout order, 1 = by position, 2 = reversed positions. */
	private int drawingOrder;
	/**
	 * Filled by sortChildDrawingOrder only when a page transformer sets a drawing order, and read
	 * by getChildDrawingOrder.
	 */
	private final ArrayList<View> drawingOrderedChildren = new ArrayList<View>();

	public VerticalViewPager(Context context) {
		super(context);
		init();
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setFocusable(true);
		final Context context = getContext();
		scroller = new Scroller(context, new EaseOutInterpolator());
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		final float density = context.getResources().getDisplayMetrics().density;
		// The paging touch slop is used here, not the plain touch slop.
		touchSlop = configuration.getScaledPagingTouchSlop();
		// With density 2.0: the minimum fling velocity is 800 px/s, the fling distance 50 px and
		// closeEnough 4 px.
		minimumVelocity = (int) (MIN_FLING_VELOCITY * density);
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		flingDistance = (int) (MIN_DISTANCE_FOR_FLING * density);
		closeEnough = (int) (2 * density);
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// After reattaching, the next layout snaps straight to currentItem again.
		firstLayout = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops a posted end-of-scroll callback and stops any running animation, so nothing runs
		// against a detached view.
		removeCallbacks(endScrollRunnable);
		if (scroller != null && !scroller.isFinished()) {
			scroller.abortAnimation();
		}
		super.onDetachedFromWindow();
	}

	public void setAdapter(PagerAdapter newAdapter) {
		// Tears down the old adapter: all of its items are destroyed inside one update bracket,
		// page views are removed while decor views stay, and the pager returns to page 0.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			adapter.startUpdate(this);
			for (int i = 0; i < items.size(); i++) {
				final ItemInfo ii = items.get(i);
				adapter.destroyItem(this, ii.position, ii.item);
			}
			adapter.finishUpdate(this);
			items.clear();
			removeNonDecorViews();
			currentItem = 0;
			scrollTo(0, 0);
		}
		adapter = newAdapter;
		if (adapter != null) {
			if (observer == null) {
				observer = new PagerDataSetObserver(this);
			}
			adapter.registerDataSetObserver(observer);
			populatePending = false;
			// If a layout has already happened, pages are populated at once. Otherwise
			// requestLayout lets onMeasure populate them.
			final boolean wasFirstLayout = firstLayout;
			firstLayout = true;
			// A state restored before any adapter existed is applied to the first adapter set
			// here, and then cleared.
			if (restoredCurItem >= 0) {
				adapter.restoreState(restoredAdapterState, restoredClassLoader);
				setCurrentItemInternal(restoredCurItem, false, true, 0);
				restoredCurItem = -1;
				restoredAdapterState = null;
				restoredClassLoader = null;
			} else if (!wasFirstLayout) {
				populate();
			} else {
				requestLayout();
			}
		}
	}

	private void removeNonDecorViews() {
		// Walks backward so that removing a child does not shift the indices still to be visited.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (!((PagerLayoutParams) getChildAt(i).getLayoutParams()).isDecor) {
				removeViewAt(i);
			}
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		onPageChangeListener = listener;
	}

	/**
	 * The transformer is applied to every page on each scroll step; with reverseDrawingOrder
	 * later pages are drawn first, so the current page lies on top of the next one.
	 */
	public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
		// Repopulates only when a transformer is added or removed. Replacing one non-null
		// transformer with another does not repopulate.
		final boolean changed = (transformer != null) != (pageTransformer != null);
		pageTransformer = transformer;
		setChildrenDrawingOrderEnabled(transformer != null);
		drawingOrder = transformer == null ? 0 : (reverseDrawingOrder ? 2 : 1);
		if (changed) {
			populate();
		}
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	/**
	 * These setters let outside code overwrite the touch-tracking state that the intercept and
	 * touch handlers read.
	 */
	public void setmLastMotionX(float x) {
		lastMotionX = x;
	}

	public void setmLastMotionY(float y) {
		lastMotionY = y;
	}

	public void setmFakeDragging(boolean fakeDragging) {
		this.fakeDragging = fakeDragging;
	}

	public void setmIsUnableToDrag(boolean unableToDrag) {
		isUnableToDrag = unableToDrag;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** The child view of the current page, or null before it is instantiated. */
	public View getCurrentView() {
		// Null when the current page has no ItemInfo or when no child matches its item.
		final ItemInfo ii = infoForPosition(currentItem);
		if (ii == null) {
			return null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if (adapter.isViewFromObject(child, ii.item)) {
				return child;
			}
		}
		return null;
	}

	public void setCurrentItem(int item) {
		populatePending = false;
		// Animates only once a layout has happened. Before that, onLayout jumps to the page.
		setCurrentItemInternal(item, !firstLayout, false, 0);
	}

	void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
		// Nothing happens without an adapter or with zero pages.
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		// A repeat of the current page is ignored, unless always is set or no pages exist yet.
		if (!always && currentItem == item && items.size() != 0) {
			return;
		}
		// Clamps the page into range. With 5 pages, 9 becomes 4 and -2 becomes 0.
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		// Example: with current page 0 and limit 1, a target of 3 is a far jump, so every existing
		// item is marked scrolling. This keeps populate from destroying them during the animation.
		if (item > currentItem + offscreenPageLimit || item < currentItem - offscreenPageLimit) {
			// Pages between here and a far target stay alive until the scroll completes.
			for (int i = 0; i < items.size(); i++) {
				items.get(i).scrolling = true;
			}
		}
		// Worked out before currentItem changes, so the listener hears only about real page
		// changes.
		final boolean dispatchSelected = currentItem != item;
		// No sizes are known yet, so the page is only recorded here, and onLayout scrolls to it.
		if (firstLayout) {
			currentItem = item;
			if (dispatchSelected && onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(item);
			}
			requestLayout();
		} else {
			populate(item);
			scrollToItem(item, smoothScroll, velocity, dispatchSelected);
		}
	}

	private void scrollToItem(int item, boolean smoothScroll, int velocity, boolean dispatchSelected) {
		// For example, a client height of 1000 and page 3 give a destination of 3000.
		final int destY = getClientHeight() * item;
		if (smoothScroll) {
			smoothScrollTo(destY, velocity);
			// On a smooth scroll, page-selected fires as the animation starts, not when it ends.
			if (dispatchSelected && onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(item);
			}
		} else {
			if (dispatchSelected && onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(item);
			}
			// Finishes any settle in progress before jumping, so the scroller cannot pull the view
			// back.
			completeScroll(false);
			scrollTo(0, destY);
			pageScrolled(destY);
		}
	}

	private void smoothScrollTo(int y, int velocity) {
		if (getChildCount() == 0) {
			return;
		}
		final int sy = getScrollY();
		final int dy = y - sy;
		// Already at the destination: the settle is finished, pages are refreshed and the state
		// goes back to idle.
		if (dy == 0) {
			completeScroll(false);
			populate();
			setScrollState(ViewPager.SCROLL_STATE_IDLE);
			return;
		}
		setScrollState(ViewPager.SCROLL_STATE_SETTLING);
		// At least 1, so an unmeasured pager cannot divide by zero.
		final int height = Math.max(1, getClientHeight());
		velocity = Math.abs(velocity);
		int duration;
		if (velocity > 0) {
			// Example: dy of 500 at 2000 px/s gives 3 × 250 = 750 ms, which the cap lowers to 600.
			// Without velocity, dy 500 over height 1000 gives (0.5 + 1) × 100 = 150 ms.
			duration = 3 * Math.round(1000f * Math.abs(dy) / velocity);
		} else {
			duration = (int) ((Math.abs(dy) / (float) height + 1) * 100);
		}
		scroller.startScroll(0, sy, 0, dy, Math.min(duration, MAX_SETTLE_DURATION));
		// Starts the per-frame computeScroll calls that move the view along the scroller.
		ViewCompat.postInvalidateOnAnimation(this);
	}

	void setScrollState(int newState) {
		// Repeated states are dropped, so listeners see each change only once.
		if (scrollState == newState) {
			return;
		}
		scrollState = newState;
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrollStateChanged(newState);
		}
	}

	/** Ends a settle: pages kept for a far jump are released and the offscreen set refilled. */
	void completeScroll() {
		// Clears populatePending as well, so the populate below really runs.
		populatePending = false;
		for (int i = 0; i < items.size(); i++) {
			items.get(i).scrolling = false;
		}
		populate();
	}

	private void completeScroll(boolean postEvents) {
		if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
			// abortAnimation leaves the scroller at its final y, so the view is moved to the
			// settle's end point.
			scroller.abortAnimation();
			final int y = scroller.getCurrY();
			if (getScrollY() != y) {
				scrollTo(0, y);
				pageScrolled(y);
			}
			// From computeScroll the end runs on the next animation frame; otherwise it runs at
			// once.
			if (postEvents) {
				ViewCompat.postOnAnimation(this, endScrollRunnable);
			} else {
				endScrollRunnable.run();
			}
		} else {
			completeScroll();
		}
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			final int y = scroller.getCurrY();
			if (getScrollY() != y) {
				scrollTo(0, y);
				pageScrolled(y);
			}
			ViewCompat.postInvalidateOnAnimation(this);
			return;
		}
		// Once the scroller is done but the state is still settling, the settle is closed on the
		// next frame.
		if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
			completeScroll(true);
		}
	}

	private void pageScrolled(int y) {
		final int height = getClientHeight();
		// Does nothing before measurement or while no page exists.
		if (height <= 0 || items.size() == 0) {
			return;
		}
		// Example: y 2500 with height 1000 gives position 2, offset 500 px and fraction 0.5.
		final int position = y / height;
		final int offsetPixels = y - position * height;
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrolled(position, offsetPixels / (float) height, offsetPixels);
		}
		transformPages();
	}

	private void transformPages() {
		final int height = getClientHeight();
		if (pageTransformer == null || height <= 0) {
			return;
		}
		final int scrollY = getScrollY();
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if (!((PagerLayoutParams) child.getLayoutParams()).isDecor) {
				// Position relative to the viewport: 0 is the page in view, -1 the page above, 1
				// the page below. For a child top of 2000 past padding, scrollY 1500 and height
				// 1000, the position is 0.5.
				final float position = (child.getTop() - getPaddingTop() - scrollY) / (float) height;
				pageTransformer.transformPage(child, position);
			}
		}
	}

	void dataSetChanged() {
		final int count = adapter.getCount();
		// Repopulates when the window is not full and the adapter has more pages. For example,
		// limit 1, 2 items and 5 pages gives true.
		boolean needPopulate = items.size() < offscreenPageLimit * 2 + 1 && items.size() < count;
		int newCurrItem = currentItem;
		boolean isUpdating = false;
		for (int i = 0; i < items.size(); i++) {
			final ItemInfo ii = items.get(i);
			final int newPos = adapter.getItemPosition(ii.item);
			if (newPos == PagerAdapter.POSITION_UNCHANGED) {
				continue;
			}
			if (newPos == PagerAdapter.POSITION_NONE) {
				// Steps i back so the element that moves into this slot is still checked.
				items.remove(i--);
				if (!isUpdating) {
					adapter.startUpdate(this);
					isUpdating = true;
				}
				adapter.destroyItem(this, ii.position, ii.item);
				needPopulate = true;
				if (currentItem == ii.position) {
					// When the current page is removed, the same index is kept, clamped to the new
					// count.
					newCurrItem = Math.max(0, Math.min(currentItem, count - 1));
				}
				continue;
			}
			if (ii.position != newPos) {
				if (ii.position == currentItem) {
					newCurrItem = newPos;
				}
				ii.position = newPos;
				// Offset follows position because onLayout places a page at offset times the
				// height.
				ii.offset = newPos;
				needPopulate = true;
			}
		}
		if (isUpdating) {
			adapter.finishUpdate(this);
		}
		Collections.sort(items, COMPARATOR);
		if (needPopulate) {
			for (int i = 0; i < getChildCount(); i++) {
				final PagerLayoutParams lp = (PagerLayoutParams) getChildAt(i).getLayoutParams();
				if (!lp.isDecor) {
					// Zeroing widthFactor makes populate copy the position from each child's
					// ItemInfo into its params again.
					lp.widthFactor = 0.f;
				}
			}
			setCurrentItemInternal(newCurrItem, false, true, 0);
			requestLayout();
		}
	}

	void populate() {
		populate(currentItem);
	}

	void populate(int newCurrentItem) {
		currentItem = newCurrentItem;
		// currentItem is still updated. Only the drawing order is refreshed while populate is held
		// back or there is no adapter.
		if (adapter == null || populatePending) {
			sortChildDrawingOrder();
			return;
		}
		adapter.startUpdate(this);
		final int count = adapter.getCount();
		// Example: current page 5, limit 1 and 6 pages give the window 4..5.
		final int start = Math.max(0, currentItem - offscreenPageLimit);
		final int end = Math.min(count - 1, currentItem + offscreenPageLimit);
		for (int i = items.size() - 1; i >= 0; i--) {
			final ItemInfo ii = items.get(i);
			// Pages outside the window are destroyed unless they are marked for a far jump.
			if ((ii.position < start || ii.position > end) && !ii.scrolling) {
				items.remove(i);
				adapter.destroyItem(this, ii.position, ii.item);
			}
		}
		for (int pos = start; pos <= end; pos++) {
			if (infoForPosition(pos) == null) {
				final ItemInfo ii = new ItemInfo();
				ii.position = pos;
				ii.widthFactor = 1.f;
				ii.offset = pos;
				ii.item = adapter.instantiateItem(this, pos);
				items.add(ii);
			}
		}
		Collections.sort(items, COMPARATOR);
		final ItemInfo current = infoForPosition(currentItem);
		// The adapter is told which item is current, or null if it has no ItemInfo.
		adapter.setPrimaryItem(this, currentItem, current != null ? current.item : null);
		adapter.finishUpdate(this);

		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
			// A widthFactor of 0 marks params not yet linked to their page's ItemInfo.
			if (!lp.isDecor && lp.widthFactor == 0.f) {
				final ItemInfo ii = infoForChild(child);
				if (ii != null) {
					lp.widthFactor = ii.widthFactor;
					lp.position = ii.position;
				}
			}
		}
		sortChildDrawingOrder();
	}

	private void sortChildDrawingOrder() {
		drawingOrderedChildren.clear();
		// In layout order the list stays empty and is not used.
		if (drawingOrder == 0) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			((PagerLayoutParams) child.getLayoutParams()).childIndex = i;
			drawingOrderedChildren.add(child);
		}
		Collections.sort(drawingOrderedChildren, CHILD_COMPARATOR);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Rebuilt whenever the child count no longer matches, such as after a view was added.
		if (drawingOrderedChildren.size() != childCount) {
			sortChildDrawingOrder();
		}
		// The reversed mode reads the sorted list from its end.
		final int index = drawingOrder == 2 ? childCount - 1 - i : i;
		return ((PagerLayoutParams) drawingOrderedChildren.get(index).getLayoutParams()).childIndex;
	}

	private ItemInfo infoForChild(View child) {
		for (int i = 0; i < items.size(); i++) {
			final ItemInfo ii = items.get(i);
			if (adapter.isViewFromObject(child, ii.item)) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForPosition(int position) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).position == position) {
				return items.get(i);
			}
		}
		return null;
	}

	private int getClientHeight() {
		return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Params of another type are replaced by fresh PagerLayoutParams, and their values are not
		// carried over.
		if (!checkLayoutParams(params)) {
			params = generateLayoutParams(params);
		}
		if (inLayout) {
			((PagerLayoutParams) params).needsMeasure = true;
			addViewInLayout(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	public void removeView(View view) {
		if (inLayout) {
			removeViewInLayout(view);
		} else {
			super.removeView(view);
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new PagerLayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return generateDefaultLayoutParams();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof PagerLayoutParams && super.checkLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new PagerLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes whatever size the parent offers, defaulting to 0.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		final int height = getClientHeight();
		inLayout = true;
		// Populating here lets adapters add page views before the children are measured.
		populate();
		inLayout = false;
		// Each page is measured at exactly the client width and height.
		final int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		final int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				((PagerLayoutParams) child.getLayoutParams()).needsMeasure = false;
				child.measure(childWidthSpec, childHeightSpec);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Stays on the same page after a height change. For example, page 2 at a new height of 800
		// scrolls to 1600.
		if (h != oldh) {
			scroller.abortAnimation();
			scrollTo(0, currentItem * getClientHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int paddingLeft = getPaddingLeft();
		final int paddingTop = getPaddingTop();
		final int width = r - l - paddingLeft - getPaddingRight();
		final int height = b - t - paddingTop - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			final PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
			final ItemInfo ii;
			// Skips hidden children, decor views and views that match no ItemInfo.
			if (child.getVisibility() == GONE || lp.isDecor || (ii = infoForChild(child)) == null) {
				continue;
			}
			if (lp.needsMeasure) {
				lp.needsMeasure = false;
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			}
			// The top is the padding plus offset times the height, so page 3 at height 1000 starts
			// 3000 below the padding.
			final int top = paddingTop + (int) (ii.offset * height);
			child.layout(paddingLeft, top, paddingLeft + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		if (firstLayout) {
			// The first layout jumps without animation and without a page-selected callback.
			scrollToItem(currentItem, false, 0, false);
		}
		firstLayout = false;
		transformPages();
	}

	/** True if the pager can move one page up (direction < 0) or down (direction > 0). */
	boolean canScrollInDirection(int direction) {
		if (adapter == null) {
			return false;
		}
		final int scrollY = getScrollY();
		if (direction < 0) {
			return scrollY > 0;
		}
		// Example: with 4 pages and height 1000, moving down is possible while scrollY is below
		// 3000. Direction 0 gives false.
		return direction > 0 && scrollY < getClientHeight() * (adapter.getCount() - 1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		// When a gesture ends, its touch state is cleared and the event stays with the children.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			resetTouch();
			return false;
		}
		// Once a decision has been made for this gesture, later events reuse it.
		if (action != MotionEvent.ACTION_DOWN) {
			if (isBeingDragged) {
				return true;
			}
			if (isUnableToDrag) {
				return false;
			}
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			final int index = ev.findPointerIndex(activePointerId);
			if (index < 0) {
				break;
			}
			final float x = ev.getX(index);
			final float y = ev.getY(index);
			final float dy = y - lastMotionY;
			final float yDiff = Math.abs(dy);
			final float xDiff = Math.abs(x - initialMotionX);
			// A nonzero move over content that can still scroll that way is left to that content
			// for the rest of the gesture.
			if (dy != 0 && canChildScroll(this, (int) dy, (int) x, (int) y)) {
				// A page content that can still scroll that way keeps the gesture.
				lastMotionX = x;
				lastMotionY = y;
				isUnableToDrag = true;
				return false;
			}
			// The vertical move must pass the slop and be more than twice the horizontal move.
			// With slop 16, dy 30 and dx 10, a drag starts.
			if (canScroll && yDiff > touchSlop && yDiff * 0.5f > xDiff) {
				startDrag();
				// Starting from the slop edge keeps the page from jumping by the whole slop
				// distance on the first drag step.
				lastMotionY = dy > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
				lastMotionX = x;
			} else if (xDiff > touchSlop) {
				// A sideways move past the slop gives up the gesture.
				isUnableToDrag = true;
			}
			if (isBeingDragged) {
				performDrag(y);
			}
			break;
		}
		case MotionEvent.ACTION_DOWN:
			lastMotionX = initialMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = ev.getPointerId(0);
			isUnableToDrag = false;
			// Brings the scroller's current y up to date before comparing it with the final y.
			scroller.computeScrollOffset();
			if (scrollState == ViewPager.SCROLL_STATE_SETTLING
					&& Math.abs(scroller.getFinalY() - scroller.getCurrY()) > closeEnough) {
				// Catch a settling page and keep dragging it.
				scroller.abortAnimation();
				populatePending = false;
				populate();
				startDrag();
			} else {
				completeScroll(false);
				isBeingDragged = false;
			}
			break;
		}
		// The tracker collects each intercepted event, so the release velocity covers the whole
		// gesture.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// During a fake drag, real touches are consumed and ignored.
		if (fakeDragging) {
			return true;
		}
		// A touch starting on a screen edge is refused.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
			return false;
		}
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			scroller.abortAnimation();
			populatePending = false;
			populate();
			lastMotionX = initialMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_MOVE: {
			final int index = ev.findPointerIndex(activePointerId);
			if (index < 0) {
				break;
			}
			final float y = ev.getY(index);
			if (!isBeingDragged) {
				final float yDiff = Math.abs(y - lastMotionY);
				final float xDiff = Math.abs(ev.getX(index) - lastMotionX);
				// Here the vertical move only has to exceed the horizontal one, not double it.
				if (canScroll && yDiff > touchSlop && yDiff > xDiff) {
					startDrag();
					lastMotionY = y - initialMotionY > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
					lastMotionX = ev.getX(index);
				}
			}
			if (isBeingDragged) {
				performDrag(y);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				// The velocity is positive when the finger moves down, toward earlier pages.
				final int velocity = (int) velocityTracker.getYVelocity(activePointerId);
				final int index = ev.findPointerIndex(activePointerId);
				final float y = index < 0 ? lastMotionY : ev.getY(index);
				final int height = Math.max(1, getClientHeight());
				// Example: scrollY 2300 with height 1000 gives page 2 and offset 0.3.
				final int page = getScrollY() / height;
				final float pageOffset = (getScrollY() - page * height) / (float) height;
				// Holds populate back during the settle. completeScroll clears this again.
				populatePending = true;
				setCurrentItemInternal(determineTargetPage(page, pageOffset, velocity, (int) (y - initialMotionY)),
						true, true, velocity);
			}
			resetTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isBeingDragged) {
				// A cancelled drag animates back to the current page.
				scrollToItem(currentItem, true, 0, false);
			}
			resetTouch();
			break;
		}
		return true;
	}

	private void startDrag() {
		isBeingDragged = true;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
	}

	private void performDrag(float y) {
		final float delta = lastMotionY - y;
		lastMotionY = y;
		final float bottomBound = getClientHeight() * Math.max(0, adapter.getCount() - 1);
		final float scrollY = Math.max(0, Math.min(getScrollY() + delta, bottomBound));
		lastMotionY += scrollY - (int) scrollY;
		scrollTo(getScrollX(), (int) scrollY);
		pageScrolled((int) scrollY);
	}

	/** A fling goes one page in its direction; otherwise the page more than 60% shown wins. */
	private int determineTargetPage(int page, float pageOffset, int velocity, int deltaY) {
		int target;
		if (Math.abs(deltaY) > flingDistance && Math.abs(velocity) > minimumVelocity) {
			// A fling moving down settles on the upper page; a fling moving up settles on the page
			// below it.
			target = velocity > 0 ? page : page + 1;
		} else {
			// Example: current 2, page 2, offset 0.7 gives 3.1, so page 3. Dragging back from
			// current 3 with page 2 and offset 0.3 gives 2.9, so page 2.
			target = (int) (page + pageOffset + (page >= currentItem ? 0.4f : 0.6f));
		}
		if (items.size() > 0) {
			// The target is clamped to the populated pages, so a settle never lands on a page
			// without an item.
			target = Math.max(items.get(0).position, Math.min(target, items.get(items.size() - 1).position));
		}
		return target;
	}

	private boolean canChildScroll(View v, int dy, int x, int y) {
		if (v instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) v;
			// Converts the point into the group's content coordinates, counting its scroll.
			final int sx = x + v.getScrollX();
			final int sy = y + v.getScrollY();
			// Tests the topmost children first.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				final View child = group.getChildAt(i);
				if (sx >= child.getLeft() && sx < child.getRight() && sy >= child.getTop() && sy < child.getBottom()
						&& canChildScroll(child, dy, sx - child.getLeft(), sy - child.getTop())) {
					return true;
				}
			}
		}
		// A finger moving down (dy > 0) asks whether the view can scroll up. The pager itself
		// never counts.
		return v != this && v.canScrollVertically(-dy);
	}

	private void resetTouch() {
		isBeingDragged = false;
		isUnableToDrag = false;
		activePointerId = INVALID_POINTER;
		if (velocityTracker != null) {
			// The tracker is recycled and dropped, so the next gesture obtains a fresh one.
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		final SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = currentItem;
		if (adapter != null) {
			ss.adapterState = adapter.saveState();
		}
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		final SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// With an adapter present the state is applied at once. Otherwise it waits for setAdapter.
		if (adapter != null) {
			adapter.restoreState(ss.adapterState, ss.loader);
			setCurrentItemInternal(ss.position, false, true, 0);
		} else {
			restoredCurItem = ss.position;
			restoredAdapterState = ss.adapterState;
			restoredClassLoader = ss.loader;
		}
	}

	/** Current page and the adapter's own state. */
	public static class SavedState extends View.BaseSavedState {
		int position;
		Parcelable adapterState;
		ClassLoader loader;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			// A null loader falls back to this class's own loader.
			if (loader == null) {
				loader = getClass().getClassLoader();
			}
			// Reads in the same order writeToParcel writes: the position, then the adapter state.
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}

		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
	}
}
