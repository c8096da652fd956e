/*
 * A FrameLayout that holds a horizontally scrolling row of tab TextViews built from JSON, and a
 * ListView that slides down over the view when expanded. setHeaderData inflates one tab per "item"
 * entry, and selectHeader styles the chosen tab. setExpanded switches the view between
 * collapsedHeight and MATCH_PARENT, either at once or through ExpandPreDrawListener or an
 * AnimatorSet ending in CollapseAnimatorListener. Those helper classes read this view's
 * package-private fields directly, so the fields are shared state. onFinishInflate must have run
 * and an adapter must be set before setExpanded is called.
 */
package me.ixvelin.addWeixin.views.tags;

import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class ExpandableTagHeader extends FrameLayout {

    private RelativeLayout header;
    private HorizontalScrollView scrollContainer;
    /**
     * Holds the tab TextViews; it is faded out and set GONE while expanded, and made visible again
     * when collapsing.
     */
    LinearLayout scrollableContainer;
    TextView headerHintView;
    ImageView arrowView;
    ListView contentList;
    private BaseAdapter listViewAdapter;
    private boolean expanded;
    View contentView;
    /**
     * Index last passed to selectHeader; setHeaderData reapplies it after rebuilding the tabs.
     */
    private int currentHeaderIndex;
    private JSONArray headerData;
    /**
     * Tabs in the same order as the JSON "item" array, so a tab's position here is its item index.
     */
    List headerViews;
    TagHeaderListener headerClickListener;

    /**
     * Pixel height of the whole view when collapsed, read from R.dimen.toggleViewHeight.
     */
    int collapsedHeight;

    /**
     * When true, the non-animated paths and CollapsePreDrawListener also set the arrow's rotation;
     * the animated paths turn it either way.
     */
    boolean animateToggleHint;

    /**
     * Extra pixels added to the distance the list is pushed above the view while hidden.
     */
    int extraOffset;

    private int headerLayoutId;

    public void toggle() {
        if (expanded) {
            setExpanded(false, true);
        } else {
            setExpanded(true, true);
        }
    }

    /**
     * index must exist in headerViews, or get throws. The chosen tab turns black at xl_size, and
     * every other tab turns dark grey at l_size.
     */
    public void selectHeader(int index) {
        currentHeaderIndex = index;
        TextView showView = (TextView) headerViews.get(index);
        showView.setTextColor(getResources().getColor(R.color.black));
        // getDimensionPixelSize returns pixels, which is why the size unit is COMPLEX_UNIT_PX.
        showView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xl_size));

        for (Object headerView : headerViews) {
            TextView textView = (TextView) headerView;
            if (textView != showView) {
                textView.setTextColor(getResources().getColor(R.color.darker_grey));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.l_size));
                textView.setSelected(false);
            } else {
                textView.setSelected(true);
            }
        }
    }

    /**
     * Scrolls only when the tab is partly outside the visible window. Example: scrollX 100 and
     * width 300 show 100 to 400; a tab spanning 350 to 450 scrolls the row to 150.
     */
    public void selectHeaderAndScroll(int index, boolean scroll) {
        selectHeader(index);
        if (!scroll) return;
        int showLeft = scrollContainer.getScrollX();
        int showRight = showLeft + scrollContainer.getWidth();
        View showView = (View) headerViews.get(index);
        if (showView.getLeft() < showLeft) {
            scrollContainer.smoothScrollTo(showView.getLeft(), 0);
        }
        if (showView.getRight() > showRight) {
            scrollContainer.smoothScrollTo(showView.getRight() - scrollContainer.getWidth(), 0);
        }
    }

    /**
     * The adapter is refreshed and onToggle is reported before any state or layout changes, so
     * listeners see the request before it takes effect.
     */
    public void setExpanded(boolean expand, boolean anim) {
        listViewAdapter.notifyDataSetChanged();
        if (headerClickListener != null) {
            headerClickListener.onToggle(expand, anim);
        }
        // Logs the previous state, because expanded has not been updated yet.
        Logger.error("toggle", ">>>" + expanded);
        if (expand) {
            expanded = true;
            // Each expand opens the list at its first row.
            contentList.setSelection(0);
            if (anim) {
                getLayoutParams().height = LayoutParams.MATCH_PARENT;
                // The animation waits for a pre-draw so that the list has been measured at the new
                // full height.
                getViewTreeObserver().addOnPreDrawListener(new ExpandPreDrawListener(this));
            } else {
                // Without animation the view is grown to MATCH_PARENT and the list is placed at
                // its open position at once.
                getLayoutParams().height = LayoutParams.MATCH_PARENT;
                ViewCompat.setTranslationY(contentList, 0);
                if (animateToggleHint) ViewCompat.setRotation(arrowView, 180f);
                requestLayout();
            }
            // While expanded, the content view gets commonMargin on both sides;
            // CollapseAnimatorListener sets both margins back to 0 after an animated collapse.
            try {//改变边框样式
                int margin = (int) getContext().getResources().getDimension(R.dimen.commonMargin);
                ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).leftMargin = (int) margin;
                ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).rightMargin = (int) margin;
                requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            expanded = false;
            if (anim) {
                // The strip and hint are reset to visible and opaque first, because the expand
                // left the strip GONE and the fades need known start values.
                headerHintView.setVisibility(VISIBLE);
                scrollableContainer.setVisibility(VISIBLE);
                ViewCompat.setAlpha(headerHintView, 1f);
                // The same offset as the expand, so the list ends fully above the view.
                ObjectAnimator slideUp = ObjectAnimator.ofFloat(contentList, "translationY", new float[]{0f, -(contentList.getMeasuredHeight() + collapsedHeight + extraOffset)});
                ObjectAnimator arrowFlip = ObjectAnimator.ofFloat(arrowView, "rotation", new float[]{180f, 0f});
                ObjectAnimator showHeader = ObjectAnimator.ofFloat(scrollableContainer, "alpha", new float[]{0f, 1f});
                ObjectAnimator hideHint = ObjectAnimator.ofFloat(headerHintView, "alpha", new float[]{1f, 0f});
                AnimatorSet anim1 = new AnimatorSet();
                // Collapse accelerates where expand decelerates.
                anim1.setInterpolator(new AccelerateInterpolator());
                anim1.play(slideUp).with(arrowFlip).with(showHeader).with(hideHint);
                anim1.addListener(new CollapseAnimatorListener(this));
                anim1.start();
            } else {
                // Without animation, the list is moved off at once and the view shrinks to
                // collapsedHeight in the same layout pass.
                ViewCompat.setTranslationY(contentList, -(contentList.getMeasuredHeight() + collapsedHeight + extraOffset));
                getLayoutParams().height = collapsedHeight;
                ViewCompat.setAlpha(scrollableContainer, 1f);
                headerHintView.setVisibility(INVISIBLE);
                if (animateToggleHint) ViewCompat.setRotation(arrowView, 0);
                requestLayout();
            }
        }
    }

    public ListView getContentList() {
        return contentList;
    }

    public int getCurrentHeaderIndex() {
        return currentHeaderIndex;
    }

    public RelativeLayout getHeader() {
        return header;
    }

    public TextView getHeaderHintView() {
        return headerHintView;
    }

    public List getHeaderViews() {
        return headerViews;
    }

    public BaseAdapter getListViewAdapter() {
        return listViewAdapter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The parts of the header are found by id in the inflated layout.
        header = (RelativeLayout) findViewById(R.id.header);
        // contentView and contentList are the same ListView; contentView is the reference used for
        // margin changes.
        contentView = contentList = (ListView) findViewById(R.id.content_list);
        headerHintView = (TextView) findViewById(R.id.header_hint);
        arrowView = (ImageView) findViewById(R.id.arrow);
        // These two are looked up inside header rather than in the whole view.
        scrollableContainer = (LinearLayout) header.findViewById(R.id.header_scrollable_container);
        scrollContainer = (HorizontalScrollView) header.findViewById(R.id.header_scroll_container);
    }

    public void setAnimateToggleHint(boolean animateToggleHint) {
        this.animateToggleHint = animateToggleHint;
    }

    /**
     * A TagImageGridAdapter receives the listener that is current at this moment, so
     * setOnHeaderClickListener must come first for grid taps to reach it.
     */
    public void setContentListAdapter(BaseAdapter listViewAdapter) {
        this.listViewAdapter = listViewAdapter;
        if (listViewAdapter instanceof TagImageGridAdapter) {
            ((TagImageGridAdapter) listViewAdapter).setListener(headerClickListener);
        }
        contentList.setAdapter(listViewAdapter);
    }

    /**
     * Rebuilds every tab from the "item" array; each tab shows the entry's "name" and carries the
     * entry as its tag. If the array is empty, selectHeader finds no tab and throws.
     */
    public void setHeaderData(JSONObject data) {
        scrollableContainer.removeAllViews();
        headerViews.clear();
        headerData = data.getJSONArray("item");
        for (int i = 0; i < headerData.size(); i++) {
            JSONObject header = headerData.getJSONObject(i);
            TextView textView;
            textView = (TextView) LayoutInflater.from(getContext()).inflate(headerLayoutId, scrollableContainer, false);
            headerViews.add(textView);
            textView.setText(header.getString("name"));
            textView.setTag(header);

            // Each tab gets its own listener, which looks up the tab's index when it is clicked.
            textView.setOnClickListener(new HeaderClickListener(this));
            scrollableContainer.addView(textView);
        }
        selectHeader(currentHeaderIndex);
    }

    public void setOnHeaderClickListener(TagHeaderListener listener) {
        this.headerClickListener = listener;
    }

    /**
     * Passes a null context and leaves headerViews and collapsedHeight unset.
     */
    protected ExpandableTagHeader() {
        super(null);
    }

    /**
     * Sets up the tab list, the default tab layout and collapsedHeight before inflation fills in
     * the child views.
     */
    public ExpandableTagHeader(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        headerViews = new java.util.ArrayList();
        headerLayoutId = R.layout.tag_header_text;
        collapsedHeight = getResources().getDimensionPixelSize(R.dimen.toggleViewHeight);
    }
}
