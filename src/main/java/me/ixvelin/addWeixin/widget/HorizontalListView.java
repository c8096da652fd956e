/*
 * Shows adapter items side by side and scrolls them horizontally. Each layout pass takes the
 * scroller's position, or the pending offset, into nextX and clamps it to 0..maxX. It then shifts
 * leftViewEdge by the change from currentX, moves children that left the viewport into per-type
 * recycle queues, and fills the gaps at both ends with adapter views, reusing queued ones first.
 * While the scroller is still running, each layout posts a LayoutRunnable. maxX stays unbounded
 * until the last item has been placed.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A list laid out left to right. Only the items in view are children; views scrolled out are kept
 * per view type and handed back to the adapter as convert views. Gestures come in through
 * TouchListener and GestureListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Null until setAdapter gets one; onLayout then places nothing and onMeasure keeps the default
     * size.
     */
    ListAdapter adapter;
    /** Scroll offset the next layout moves to. */
    int nextX;
    /** Scroll offset of the children as laid out. */
    private int currentX;
    /** Adapter positions of the first and last child. */
    int leftAdapterIndex;
    /**
     * -1 with no children, so rightAdapterIndex - leftAdapterIndex + 1 always equals the child
     * count; reset, fillList and the data-change rebuild all restore this.
     */
    private int rightAdapterIndex = -1;
    /** Left edge of the first child. */
    private int leftViewEdge;
    /** Largest scroll offset, known once the last item has been laid out. */
    private int maxX = Integer.MAX_VALUE;
    GestureDetector gestureDetector;
    OnClickListener clickListener;
    /** Set when a touch stopped a fling: that touch does not click. */
    boolean blockTouch;
    /**
     * Read by the next onLayout, which rebuilds every child from the adapter at the current offset
     * and then clears it.
     */
    boolean dataChanged;
    boolean runningLowNotified;
    private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
    /**
     * The child drawn pressed since the last down; the next down, up or cancel releases it.
     */
    private View pressedChild;
    private final Scroller scroller;
    private final HorizontalListObserver observer = new HorizontalListObserver(this);
    /**
     * One queue per adapter view type, indexed by getItemViewType; setAdapter rebuilds the list
     * because the new adapter's type count may differ.
     */
    private final List<LinkedList<View>> recycled = new ArrayList<LinkedList<View>>();
    /**
     * Reused by findChildIndex so a touch allocates no Rect per child.
     */
    private final Rect hitRect = new Rect();

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        setOnTouchListener(new TouchListener(this));
        // A ViewGroup skips its own drawing by default; this turns it back on.
        setWillNotDraw(false);
    }

    /**
     * With disallow true, a scrolling parent stops taking over the gesture; dispatchTouchEvent
     * resets it to false on up or cancel.
     */
    static void disallowParentIntercept(HorizontalListView view, boolean disallow) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The old adapter is detached first, so its data changes no longer reach this view's
        // observer.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        // Queued views were built by the old adapter for its own types, so they are all dropped.
        recycled.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            for (int i = 0; i < adapter.getViewTypeCount(); i++) {
                recycled.add(new LinkedList<View>());
            }
        }
        // The new data always starts from the first item at offset 0.
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * AdapterView throws when setOnClickListener is called, so the listener is only stored here.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getFirstVisiblePosition() {
        return leftAdapterIndex;
    }

    @Override
    public int getLastVisiblePosition() {
        return rightAdapterIndex;
    }

    /** Back to the first item, all children dropped. */
    void reset() {
        // Stops any fling, so the old animation cannot move the offset after the reset.
        scroller.forceFinished(true);
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        // Removed children do not go to the recycle queues, which were just emptied by setAdapter.
        removeAllViewsInLayout();
        leftAdapterIndex = 0;
        rightAdapterIndex = -1;
        leftViewEdge = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        requestLayout();
    }

    void setCurrentScrollState(ScrollState state) {
        scrollState = state;
    }

    /** Scrolls smoothly to the offset x. */
    public void scrollTo(int x) {
        // Starts at nextX and moves by the difference, using the Scroller's default duration; for
        // example nextX 300 and x 100 give a move of -200.
        scroller.startScroll(nextX, 0, x - nextX, 0);
        setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
        requestLayout();
    }

    /** A drag that would go past either end stops there. */
    void applyScrollDelta(int delta) {
        if (nextX < 0 || nextX > maxX) {
            nextX = Math.max(0, Math.min(nextX, maxX));
        }
    }

    boolean handleDown(MotionEvent e) {
        // A touch that stops a fling only stops it.
        blockTouch = !scroller.isFinished();
        // Stopping the scroller here means the next layout keeps the offset where the finger
        // landed.
        scroller.forceFinished(true);
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        // The previous press is cleared first, so at most one child looks pressed.
        releasePressedChild();
        if (!blockTouch) {
            // Hit rects are in this view's coordinates, the same space as e.getX and e.getY.
            int index = findChildIndex((int) e.getX(), (int) e.getY());
            if (index >= 0) {
                pressedChild = getChildAt(index);
                pressedChild.setPressed(true);
                refreshDrawableState();
            }
        }
        return true;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The velocity is negated because a finger moving right (positive velocity) should lower
        // the offset. While maxX is still Integer.MAX_VALUE the fling has no right bound; onLayout
        // clamps it and stops it once the last item appears.
        scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }

    void releasePressedChild() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            refreshDrawableState();
            pressedChild = null;
        }
    }

    /** Index of the child under (x, y), -1 if none. */
    int findChildIndex(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event goes to the listeners and children before the press and the parent intercept
        // are cleared.
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            releasePressedChild();
            disallowParentIntercept(this, false);
            // An up during a fling keeps the fling state; onLayout sets it back to idle once the
            // scroller finishes.
            if (scroller.isFinished()) {
                setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
            }
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a height that is not fixed is taken from the first item. For example, a 120 px item
        // with 8 px padding top and bottom gives 136, and AT_MOST 100 caps that at 100.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View child = obtainView(0);
            measureItem(child);
            // The measuring view goes into its queue, so the first fill can reuse it.
            recycle(0, child);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Same offset, children built again from the new data.
            int x = currentX;
            removeAllViewsInLayout();
            // With no children and right = left - 1, fillList starts again at the same first
            // position.
            rightAdapterIndex = leftAdapterIndex - 1;
            // The item count or widths may have changed, so the end has to be found again.
            maxX = Integer.MAX_VALUE;
            nextX = x;
            dataChanged = false;
        }
        // Advances the animation and returns true only while it is still running.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Going past either end stops the scroller as well, so a fling ends at the boundary
        // instead of pushing against it.
        if (nextX < 0) {
            nextX = 0;
            scroller.forceFinished(true);
        } else if (nextX > maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // For example, currentX 100 and nextX 130 give dx -30, so every child moves 30 px left.
        int dx = currentX - nextX;
        leftViewEdge += dx;
        // Hidden children are removed before filling, so their views are already queued for
        // fillList to reuse.
        removeHiddenChildren();
        fillList();
        int x = leftViewEdge;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Recording the laid-out offset means the next pass moves only by the new difference.
        currentX = nextX;
        if (!scroller.isFinished()) {
            post(new LayoutRunnable(this));
        } else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
            setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private void removeHiddenChildren() {
        View child = getChildAt(0);
        // A child whose right edge is at or before 0 is fully off the left; leftViewEdge moves
        // past it so the remaining children keep their place.
        while (child != null && leftViewEdge + child.getMeasuredWidth() <= 0) {
            leftViewEdge += child.getMeasuredWidth();
            removeViewInLayout(child);
            recycle(leftAdapterIndex, child);
            leftAdapterIndex++;
            child = getChildAt(0);
        }
        int left = leftViewEdge;
        int visible = 0;
        // Counts the children that start before the right edge. For example, with width 480,
        // leftViewEdge -50 and 200 px children, the lefts -50, 150 and 350 are kept and a fourth
        // child at 550 is dropped.
        while (visible < getChildCount() && left < getWidth()) {
            left += getChildAt(visible).getMeasuredWidth();
            visible++;
        }
        while (getChildCount() > visible) {
            child = getChildAt(getChildCount() - 1);
            removeViewInLayout(child);
            recycle(rightAdapterIndex, child);
            // Each right-hand removal lowers rightAdapterIndex, keeping the index range equal to
            // the child count.
            rightAdapterIndex--;
        }
    }

    private void fillList() {
        int count = adapter.getCount();
        if (getChildCount() == 0) {
            // With no children, the start is clamped to the last item so shrunken data cannot
            // begin past its end; a count of 0 gives 0, with right at -1.
            leftAdapterIndex = Math.min(leftAdapterIndex, Math.max(0, count - 1));
            rightAdapterIndex = leftAdapterIndex - 1;
        }
        int rightEdge = leftViewEdge;
        for (int i = 0; i < getChildCount(); i++) {
            rightEdge += getChildAt(i).getMeasuredWidth();
        }
        // Appends items on the right until their edges pass the view's width or the adapter runs
        // out.
        while (rightEdge < getWidth() && rightAdapterIndex + 1 < count) {
            rightAdapterIndex++;
            View child = obtainView(rightAdapterIndex);
            addAndMeasure(child, -1);
            rightEdge += child.getMeasuredWidth();
        }
        if (rightAdapterIndex == count - 1) {
            // The end is in view: no scrolling past it.
            maxX = Math.max(0, nextX + rightEdge - getWidth());
        }
        // A gap on the left, after scrolling back, is filled by prepending earlier items, and
        // leftViewEdge moves left by each new width.
        while (leftViewEdge > 0 && leftAdapterIndex > 0) {
            leftAdapterIndex--;
            View child = obtainView(leftAdapterIndex);
            addAndMeasure(child, 0);
            leftViewEdge -= child.getMeasuredWidth();
        }
    }

    private View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        // An empty queue or an unknown type gives null, and the adapter then builds a new view.
        View convertView = type >= 0 && type < recycled.size() ? recycled.get(type).poll() : null;
        return adapter.getView(position, convertView, this);
    }

    private void recycle(int position, View child) {
        // The type comes from the child's own position, so callers pass the adapter index of the
        // child being removed.
        int type = adapter.getItemViewType(position);
        if (type >= 0 && type < recycled.size()) {
            recycled.get(type).offer(child);
        }
    }

    /**
     * Index -1 appends and 0 prepends. Default params are wrap width and match height, and
     * addViewInLayout does not request another layout in the middle of one.
     */
    private void addAndMeasure(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        measureItem(child);
    }

    private void measureItem(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // A fixed height is used exactly; MATCH_PARENT gets the inner height exactly once it is
        // known (100 px tall with 10 px padding top and bottom gives 80); anything else is
        // unspecified.
        int heightSpec = params != null && params.height >= 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : height > 0 && params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Only a fixed width is exact; wrap and match both measure to the content, since the list
        // has no width limit.
        int widthSpec = params != null && params.width >= 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }
}
