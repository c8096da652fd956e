// Stand-in for Swipecards SwipeFlingAdapterView: stacks the adapter's first cards (the first on top) and reports swipes and taps of the top card.
package com.lorentzos.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

public class SwipeFlingAdapterView extends AdapterView<Adapter> {
    private static final int MAX_VISIBLE = 4;
    /**
     * Fixed at three here and not read from XML; in Swipecards both limits are set by attributes,
     * defaulting to 4 visible and 6 for the stack.
     */
    private static final int MIN_ADAPTER_STACK = 3;
    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener clickListener;
    private ViewGroup parentPager;
    private View topCard;
    private FlingCardListener topCardListener = new FlingCardListener(this, null, null);
    private boolean dirty;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() {
            dirty = true;
            requestLayout();
        }

        @Override public void onInvalidated() {
            onChanged();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException();
    }

    public FlingCardListener getTopCardListener() {
        return topCardListener;
    }

    public void setFlingListener(onFlingListener listener) {
        flingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /** The pager this view sits in; it is kept from taking a card drag as a page swipe. */
    public void setParentViewPager(ViewGroup pager) {
        parentPager = pager;
    }

    void disallowParentIntercept() {
        requestDisallowInterceptTouchEvent(true);
        if (parentPager != null) {
            parentPager.requestDisallowInterceptTouchEvent(true);
        }
    }

    void onScroll(float progress) {
        if (flingListener != null) {
            flingListener.onScroll(progress);
        }
    }

    void onCardClicked(Object data, float x, float y) {
        if (clickListener != null) {
            clickListener.onItemClicked(0, data, x, y);
        }
    }

    void onCardExited(boolean left, Object data) {
        if (flingListener == null) {
            return;
        }
        flingListener.removeFirstObjectInAdapter();
        if (left) {
            flingListener.onLeftCardExit(data);
        } else {
            flingListener.onRightCardExit(data);
        }
        int count = adapter == null ? 0 : adapter.getCount();
        // Checked only after a card leaves here; Swipecards makes this check on each layout pass.
        if (count <= MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(count);
        }
    }

    private void rebuild() {
        dirty = false;
        removeAllViewsInLayout();
        topCard = null;
        topCardListener = new FlingCardListener(this, null, null);
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_VISIBLE);
        // Added bottom first, so the adapter's first item is drawn on top.
        for (int i = count - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                lp = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(card, -1, lp, true);
            if (i == 0) {
                topCard = card;
                topCardListener = new FlingCardListener(this, card, adapter.getItem(0));
                card.setOnTouchListener(topCardListener);
            }
        }
    }

    /** Cards are laid out with margins, as in a FrameLayout. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new android.widget.FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dirty) {
            rebuild();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (dirty) {
            rebuild();
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight() - child.getMeasuredWidth()) / 2;
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    /** The fling listener: the top card leaves, left or right; the adapter runs low; the drag's progress (-1 left .. 1 right). */
    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);
    }

    /** A tap on the top card, with its position, data and the tap point in the card. */
    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject, float x, float y);
    }
}
