/*
 * Pager adapter that builds BaseView pages on demand from ActionRequest descriptors in the owning
 * BasePagerView's pageViews list. Live pages are kept in a SparseArray keyed by position, and the
 * page count is kept in a separate counter updated by addItems, setItems and releaseAll.
 * instantiateItem creates, shows and stores a page; destroyItem detaches, removes and drops it.
 * releaseAll runs either removal or full destruction over every live page, following the owning
 * view's lifecycle.
 */
package me.ixvelin.addWeixin.views.base;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.log.Logger;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Maps each position to its live BaseView; positions the pager has not instantiated, or has
     * destroyed, map to null.
     */
    private SparseArray views = new SparseArray();

    /**
     * Kept apart from pageViews.size() and returned by getCount.
     */
    private int itemCount;

    final BasePagerView pagerView;

    public ViewPagerAdapter(BasePagerView nestViewPager) {
        this.pagerView = nestViewPager;
    }

    public BaseView getView( int  index) {
        return (BaseView) views.get(index);
    }

    public void onDetachAll() {
        int size = views.size();
        for (int i = 0; i < size; i ++) {
            int key = views.keyAt(i);
            try {
                BaseView view = (BaseView) views.get(key);
                view.onDetach();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addItems( List newItems) {
        // Null or empty input changes nothing and triggers no refresh.
        if( newItems != null && !newItems.isEmpty() ) {
            pagerView.pageViews.addAll(newItems);
            itemCount +=newItems.size();
            notifyDataSetChanged();
        }
    }

    /** Replaces the page descriptors; the caller refreshes the pager. */
    public void setItems(List newItems) {
        pagerView.pageViews.clear();
        pagerView.pageViews.addAll(newItems);
        itemCount = newItems.size();
    }

    public void releaseAll( boolean destroy ) {
        int size = views.size();
        for (int i = 0; i < size; i ++) {
            int key = views.keyAt(i);
            try {
                BaseView view = (BaseView) views.get(key);
                if (destroy) {
                    // Destroying also nulls the page's fields by reflection, so a destroyed page
                    // cannot be reused.
                    view.onDestroy();
                    view.releaseFields();
                } else {
                    view.onRemoved();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        itemCount = 0;
        pagerView.pageViews.clear();
        // Removal without destroy leaves the removed pages in the array; only destroy empties it.
        if( destroy ) {
            views.clear();
        }
        notifyDataSetChanged();
    }

    public BaseView getCurrentView() {
        return (BaseView) views.get(pagerView.pager.getCurrentItem());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        BaseView view = (BaseView) views.get(position);
        if( view != null ) {
            try {
                view.onDetach();
                container.removeView(view.getRootView());
                view.onRemoved();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.debug("BasePagerViewLog", "destroy>>>>" + position +">>>" + pagerView.pager.getChildCount());
        // The entry is dropped even when no page was stored at this position.
        views.remove(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ActionRequest request = (ActionRequest) pagerView.pageViews.get(position);
        BaseView view = PageManager.getInstance().instantiateView(request, pagerView.getContext());
        // Parent and index are set before onCreate and onShowView, so a nested pager's
        // restorePages sees its root index.
        view.setParentView(pagerView);
        view.setIndex(position);
        view.onCreate();
        container.addView(view.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Logger.debug("BasePagerViewLog", ">>>>" + position +">>>" + view + ">>" + pagerView.pager.getChildCount());
        // Runs after addView, since onShowView checks the root view's visibility.
        view.onShowView();
        views.put(position, view);
        if( pagerView.rootView != null ) {
            pagerView.onPageAdded( view, position );
        }
        // The root view doubles as the item key, which isViewFromObject matches by identity.
        return view.getRootView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
