/*
 * Hosts a swipeable set of child BaseView pages, built by a ViewPagerAdapter from page descriptors
 * passed in the activity params. onCreate reads the descriptor lists and the saved index from the
 * params and fills the adapter. onShowView then attaches the adapter to the pager, either at once
 * or after a delay. Resume, pause, detach, remove, destroy and back calls are forwarded to the
 * current page or to every live page. onRemoved writes the current index and the descriptor list
 * back into the params, and the base class marks them for restore, so a later onCreate with the
 * same params reopens on the same page.
 */
package me.ixvelin.addWeixin.views.base;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.widget.provider.ViewProvider;
import me.ixvelin.addWeixin.widget.viewPage.NestViewPager;

public class BasePagerView extends BaseView implements ViewProvider {

    public NestViewPager pager;
    protected ViewPagerAdapter adapter;

    /**
     * Descriptors handed in by the caller; addItems appends them to pageViews.
     */
    protected List subviews;
    /**
     * The adapter's backing list of ActionRequest descriptors; it may be a list saved by an
     * earlier onRemoved.
     */
    protected List pageViews;
    /**
     * Page to select when the adapter is attached; read from the params in onCreate.
     */
    protected int currentIndex;

    public BasePagerView(Context context) {
        super(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page is resumed; other live pages are left as they are.
        if (adapter != null && adapter.getCount() > 0) {
            BaseView currentView = adapter.getCurrentView();
            Logger.debug("HomeTag", ">>" + currentView);
            if (currentView != null) {
                currentView.onResume();
            }
        }
    }

    public void onPageSelected(int position) {

    }

    public void onPageAdded( BaseView view, int index ) {
        
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pager = (NestViewPager) findViewById2(R.id.pager);
        PageChangeListener listener = new PageChangeListener(this);
        pager.setOnPageChangeListener(listener);
        subviews = (List) activity.getParams().get("kViewParam_subviews");
        pageViews = (List) activity.getParams().get("kViewParam_pageview");
        // Must be non-null before the adapter is built, because addItems appends to this list.
        if( pageViews == null ) pageViews = new ArrayList();
        adapter = new ViewPagerAdapter(this);
        // Unboxing requires the params to hold an Integer under this key; otherwise this line
        // throws a NullPointerException.
        currentIndex = (Integer) activity.getParams().get("kViewParam_current_index");
        adapter.addItems(subviews);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pager;
    }

    protected BaseView getPageView(int position) {
        return adapter.getView(position);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (adapter != null) {
            adapter.onDetachAll();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The current page gets the back press first, and the base rule applies only if the page
        // declines it.
        if (getView() != null && getView().onBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public boolean canExit() {
        // Exit is refused while the pager is in the middle of a scroll.
        return pager == null ? super.canExit() : !pager.isScrolling() && super.canExit();
    }

    @Override
    public BaseView getView() {
        return adapter == null ? null :adapter.getCurrentView();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
    }

    @Override
    public void initViews() {
        super.initViews();
        View backView = findViewById2(R.id.back);
        if (backView != null) {
            backView.setOnClickListener(new PagerBackClickListener(this));
        }
    }

    @Override
    public void onShowView() {
        super.onShowView();
        restorePages();
    }

    public void restorePages() {
        int index = getRootIndex();
        // BaseView.onRemoved sets this flag to true, so a pager re-created after removal takes the
        // immediate path.
        Boolean restore = (Boolean) activity.getParams().get("kViewRestore");
        // Nested pagers that are not being restored attach their adapter after a short delay
        if (index == 0 ||(restore != null && restore)) {
            pager.setAdapter(adapter, currentIndex);
        } else {
            new Handler().postDelayed(new PagerRestoreRunnable(this), 500);
        }
    }

    public NestViewPager getPager() {
        return pager;
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        if (adapter != null) {
            // Runs onRemoved on every live page but keeps the pages in the adapter's array. It
            // also empties pageViews, so the list saved below is empty and the next onCreate
            // refills it from subviews.
            adapter.releaseAll(false);
        }
        if( pager != null ) {
            int current = pager.getCurrentItem();
            pager.removeAllViewsInLayout();
            // Saved so that restorePages can select the same page again after re-creation.
            activity.getParams().put("kViewParam_current_index", current);
            activity.getParams().put("kViewParam_pageview", pageViews);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.warn("BasePagerView", "onPause");
        // Every position below getCount is checked, and positions the pager has not instantiated
        // return null and are skipped. This needs the adapter, so it must run after onCreate and
        // before onDestroy.
        for (int i = 0; i < adapter.getCount(); i ++) {
            if (adapter.getView(i) != null) {
                adapter.getView(i).onPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subviews != null) {
            subviews.clear();
        }
        if (adapter != null) {
            // Destroys each page, nulls its fields by reflection and empties the adapter's array.
            // Clearing the field afterwards makes getView return null.
            adapter.releaseAll(true);
            adapter = null;
        }
    }
}
