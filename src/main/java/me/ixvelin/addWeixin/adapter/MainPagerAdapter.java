/*
 * Drives a MainViewPager whose pages form a stack: each ActionRequest appended by addItem becomes
 * one page, built lazily by instantiateItem through PageManager and cached by position. removeLast
 * pops the top page and runs its pause, detach, removal and destroy callbacks, and clearViews
 * tears down every cached page and resets the stack. count tracks the size of items and is the
 * page count the pager sees, so each change to the stack is followed by notifyDataSetChanged.
 */
package me.ixvelin.addWeixin.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.widget.viewPage.MainViewPager;

public class MainPagerAdapter extends PagerAdapter {

	/**
	 * Built pages keyed by pager position; a position is absent when the pager destroyed it or has
	 * not built it.
	 */
	private SparseArray<BaseView> views = new SparseArray<BaseView>();
	private int count;
	private List<ActionRequest> items = new ArrayList<ActionRequest>();
	private int position = 0;
	private MainViewPager pager;

	public MainPagerAdapter(MainViewPager pager) {
		this.pager = pager;
	}
	
	public BaseView getViewAt(int index){
		return views.get(index);
	}

	public void clearViews() {
		int len = views.size();
		int k;
		for (int i = 0; i < len; i++) {
			k = views.keyAt(i);
			try {
				BaseView v = views.get(k);
				v.onRemoved();
				v.onDestroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		count = 0;
		items.clear();
		views.clear();
		notifyDataSetChanged();
		// Pager child views are removed after the adapter already reports zero pages.
		pager.removeAllViews();
	}

	public void addItem(ActionRequest request) {
		items.add(request);
		count++;
		notifyDataSetChanged();
	}

	public BaseView getCurrentView() {
		return views.get(pager.getCurrentItem());
	}

	public void removeLast() {
		if (count != 0) {
			// The top page sits at count - 1; if it was never built, only its request is dropped.
			BaseView view = views.get(count - 1);
			if (view != null) {
				view.onPause();
				view.onDetach();
				pager.removeView(view.getRootView());
				view.onRemoved();
				view.onDestroy();
				view.releaseFields();

			}
			items.remove(count - 1);
			views.remove(count - 1);
			count--;
			notifyDataSetChanged();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		BaseView v = views.get(position);
		if (v != null) {
			try {
				v.onDetach();
				container.removeView(v.getRootView());
				v.onRemoved();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Removed from the cache even if a callback threw, so a later instantiateItem rebuilds the
		// page.
		this.views.remove(position);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public int getItemPosition(Object object) {
		// pages whose view is no longer tracked are reported as removed
		BaseView tag = (BaseView) ((BaseView) ((View) object).getTag());
		// The page object is the root view, whose tag must hold its BaseView for this lookup to
		// find it.
		int indexOfValue = views.indexOfValue(tag);
		return indexOfValue < 0 ? POSITION_NONE : super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A page made before the pager's first layout (PageManager.showPage) is taken over.
		if (views.get(position) != null) {
			return views.get(position).getRootView();
		}
		ActionRequest item = items.get(position);
		BaseView view = PageManager.getInstance().createView(item);
		view.setIndex(position);
		Logger.error("MainAdapter", pager.getCurrentItem() + "______" + position);
		view.onCreate();
		// Pages below the current one are hidden when built, leaving the current and later pages
		// visible.
		if (pager.getCurrentItem() > position) {
			view.getRootView().setVisibility(View.GONE);
		}
		container.addView(view.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		view.onShowView();
		// Cached only after onShowView, so getViewAt and getCurrentView return pages that are
		// fully set up.
		views.put(position, view);
		return view.getRootView();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the root view itself, so identity is the match.
		return arg0==arg1;
	}

}
