package me.ixvelin.addWeixin.core;

import android.content.Context;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.adapter.MainPagerAdapter;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.widget.viewPage.MainViewPager;
import me.ixvelin.addWeixin.widget.viewPage.OnPageChangeListener;

/**
 * The page stack of MainActivity: each page is a BaseView built from an ActionRequest (its name is
 * the view class) and shown as the last page of the main pager. Back removes and destroys the top
 * page; the first page is never removed by back.
 */
public class PageManager implements OnPageChangeListener {

    /**
     * There is one instance for the process. setActivity and setViewPager must run before showPage
     * or createView, which use their fields without checks.
     */
    private static PageManager instance;

    private MainActivity activity;
    private MainViewPager viewPager;
    private MainPagerAdapter adapter;

    public static PageManager getInstance() {
        if (instance == null) {
            instance = new PageManager();
        }
        return instance;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public void setViewPager(MainViewPager pager) {
        this.viewPager = pager;
        // A new pager gets a new adapter, so pages held by the earlier adapter are not carried
        // over.
        this.adapter = new MainPagerAdapter(pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
    }

    public MainViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Builds the page named by the request through its (Context) constructor; the request stays
     * attached to it, so state the page saved in it (onRemoved) is found again by onCreate.
     */
    public BaseView instantiateView(ActionRequest request, Context context) {
        try {
            // The class must be a BaseView with a public (Context) constructor. Any failure, a
            // wrong class included, becomes an IllegalArgumentException naming the request.
            BaseView view = (BaseView) Class.forName(request.getName())
                    .getConstructor(Context.class).newInstance(context);
            view.setActivity(request);
            return view;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create page " + request.getName(), e);
        }
    }

    public BaseView createView(ActionRequest request) {
        return instantiateView(request, activity);
    }

    /**
     * Adds the page on top of the stack and moves the pager onto it; the adapter creates it
     * (onCreate, onShowView) when the pager asks for it, or here before the pager's first layout.
     */
    public void showPage(ActionRequest request) {
        adapter.addItem(request);
        // For example, with 3 pages the pager scrolls smoothly to index 2.
        viewPager.setCurrentItem(adapter.getCount() - 1, true);
        // Until its first layout in a window the pager makes no page, but MainActivity.onResume
        // wants the page at once (then the deep link): make it now; the pager takes it over.
        if (getCurrentView() == null) {
            adapter.instantiateItem(viewPager, adapter.getCount() - 1);
        }
    }

    public BaseView getCurrentView() {
        return adapter == null ? null : adapter.getCurrentView();
    }

    /**
     * True while pages that were left are still on the pager past the current one (a page swiped
     * away is removed once the pager stops), so the current page is still changing.
     */
    public boolean hasHistory() {
        // For example, with 4 pages and current item 2, one page lies past the current one, so
        // this is true.
        return adapter != null && adapter.getCount() - 1 > viewPager.getCurrentItem();
    }

    /**
     * Removes and destroys the top page; the pager falls back onto the page below, which resumes.
     */
    public void goToPreviousPage() {
        // The first page is never removed, so back never empties the pager.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        adapter.removeLast();
        BaseView view = getCurrentView();
        if (view != null) {
            view.onResume();
        }
    }

    /**
     * The current page handles back first; otherwise the top page is left. With one page left
     * back is not handled, so the activity finishes.
     */
    public boolean handleBackPress() {
        BaseView view = getCurrentView();
        // A page that consumes back stays where it is, and no page is removed.
        if (view != null && view.onBackPressed()) {
            return true;
        }
        if (adapter == null || adapter.getCount() <= 1) {
            return false;
        }
        goToPreviousPage();
        return true;
    }

    public void clearPages() {
        if (adapter != null) {
            adapter.clearViews();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A page the user swiped back from is dropped once the pager has settled.
        if (state == MainViewPager.SCROLL_STATE_IDLE && hasHistory()) {
            // Every page above the current one is dropped; for example, 5 pages at item 1 go down
            // to 2.
            while (hasHistory()) {
                adapter.removeLast();
            }
            BaseView view = getCurrentView();
            if (view != null) {
                view.onResume();
            }
        }
    }
}
