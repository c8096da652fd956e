/*
 * Base for screens that show a pull-to-refresh list filled from API responses. onCreate builds the
 * list inside a PullListLayout, along with the refresh header, load-more footer, adapter, loading
 * and empty masks, and an optional back-to-top button. onFirstShow calls onRefresh, which asks
 * loader for handler's refresh request. onSuccess passes the data to handler, then shows the empty
 * view, reroutes to onFailure, or calls onShow to settle the masks and footer. Scrolling drives
 * the onScrollUp/onScrollDown hooks and fades the top button in. The list position is saved to
 * ViewStateStore in onRemoved and restored in onAfterShow.
 */
package me.ixvelin.addWeixin.views.base;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.widget.LoadMoreFooterView;
import me.ixvelin.addWeixin.widget.LoadingLayout;
import me.ixvelin.addWeixin.widget.LoadingNothingView;
import me.ixvelin.addWeixin.widget.PullListLayout;
import me.ixvelin.addWeixin.widget.PullListListener;
import me.ixvelin.addWeixin.widget.RefreshHeaderView;

import com.nineoldandroids.view.ViewHelper;

public abstract class BaseListView extends BaseView implements
		AbsListView.OnScrollListener, PullListListener {

	/**
	 * Returns true only when the pull layout holds a top button. A button built in code whose left
	 * edge is still 0 is placed at the root view's bottom-right corner using its measured size.
	 * For example, root 1080x1920 and button 100x100 give layout(980, 1820, 1080, 1920), since h +
	 * rootHeight - h is just rootHeight.
	 */
	@Override
	public boolean shouldReport() {

		super.shouldReport();
		ImageButton topIcon = pullLayout.getTopButton();
		if (topIcon != null) {
			if (!topButtonExisting && topIcon.getLeft() == 0
					&& isTopButtonEnabled()) {
				int w = topIcon.getMeasuredWidth();
				int h = topIcon.getMeasuredHeight();
				int rootHeight = getRootView().getHeight();
				int rootWidth = getRootView().getWidth();
				topIcon.layout(rootWidth - w, rootHeight - h, rootWidth, h
						+ rootHeight - h);
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// A synthetic ACTION_CANCEL ends any touch sequence the list was still tracking before
			// the pause.
			if (listView != null)
				listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock
						.uptimeMillis(), SystemClock.uptimeMillis(),
						MotionEvent.ACTION_CANCEL, 0, 0, 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ListView listView;
	protected PullListLayout pullLayout;
	protected BaseJsonArrayAdapter adapter;
	protected LoadingLayout loadingLayout;
	protected RefreshHeaderView refreshHeader;
	protected LoadMoreFooterView loadMoreFooter;
	/**
	 * True when the top button came from the topButton field or the layout, false when onCreate
	 * built it; only a built one is positioned by shouldReport.
	 */
	protected boolean topButtonExisting;
	protected LoadingNothingView emptyView;
	/**
	 * When false, the loading layout is left untouched by startLoading, stopLoading,
	 * showEmptyView, onShow and onShowView.
	 */
	protected boolean loadingEnabled = true;
	/**
	 * A subclass may set this before onCreate; it is preferred over the layout's top_image_button.
	 */
	protected ImageButton topButton;

	public BaseListView(Context context) {
		super(context);
	}

	/**
	 * Called from onSuccess only on the branch that applied the data and ran onShow.
	 */
	protected void onListRefreshed() {
		// override this method to do sth. on refresh succeeded.
	}

	protected int getCommonMargin() {
		return getResources().getDimensionPixelSize(R.dimen.commonMargin);
	}

	/**
	 * Leaves the list without an adapter when createAdapter returned null.
	 */
	protected void bindAdapter() {
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
	}

	/**
	 * The mask layer wraps listView, so it must be created after the list exists. An override
	 * returning null turns off the loading and empty masks, because every mask call checks for
	 * null.
	 */
	public LoadingLayout createLoadingLayout() {
		return LoadingLayout.create(listView);
	}

	public RefreshHeaderView createRefreshHeader() {
		return (RefreshHeaderView) (View.inflate(getContext(),
				R.layout.refresh_header, null));
	}

	public LoadMoreFooterView createLoadMoreFooter() {
		// listView is passed only so the inflater builds matching layout params (attach is false);
		// the height is then forced to loadMoreFooterHeight.
		LoadMoreFooterView footer = (LoadMoreFooterView) LayoutInflater.from(
				getContext()).inflate(R.layout.load_more_view, listView, false);
		footer.getLayoutParams().height = getResources().getDimensionPixelSize(
				R.dimen.loadMoreFooterHeight);
		return footer;
	}

	/**
	 * A subclass returning true stops onSuccess from turning an empty response into a failure.
	 */
	public boolean hasNoMoreData() {
		return false;
	}

	public void startLoading() {
		if (loadingLayout != null && loadingEnabled) {
			loadingLayout.showContent();
			loadingLayout.showLoading();
		}
	}

	/**
	 * Both start and stop leave the content showing; they differ only in whether the loading mask
	 * is on top.
	 */
	public void stopLoading() {
		if (loadingLayout != null && loadingEnabled) {
			loadingLayout.hideLoading();
			loadingLayout.showContent();
		}
	}

	/**
	 * The empty mask's texts and image are re-read from the three getEmpty hooks on each call, so
	 * subclasses may change them between calls. emptyView exists exactly when loadingLayout is
	 * non-null, because onCreate creates both together.
	 */
	public void showEmptyView() {
		if (loadingLayout != null && loadingEnabled) {

			emptyView.setTitleTxt(getEmptyTitle());
			emptyView.setSubtitleTxt(getEmptySubtitle());
			emptyView.setNothingImageRes(getEmptyImageRes());
			loadingLayout.showEmpty();
		}
	}

	public ListView getListView() {
		return listView;
	}

	public void scrollToTop() {
		if (listView != null) {
			// Cancelling any unfinished gesture first keeps it from moving the list after the jump
			// to row 0.
			listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock
					.uptimeMillis(), SystemClock.uptimeMillis(),
					MotionEvent.ACTION_CANCEL, 0, 0, 0));
			listView.setSelection(0);
			listView.setSelected(true);
			listView.requestFocus();
		}
	}

	public void onScrollUp() {
	};

	public void onScrollDown() {
	};

	public String getEmptyTitle() {
		return "这里空空如也";
	}

	public String getEmptySubtitle() {
		return "";
	}

	public int getEmptyImageRes() {
		return R.mipmap.bg_empty;
	}

	@Override
	public void onSuccess(ApiRequest request, ApiResponse response) {
		super.onSuccess(request, response);
		// Responses are ignored once the root view is detached or onRemoved has cleared the
		// adapter.
		if (rootView != null && rootView.getParent() != null && hasData()) {
			try {
				pullLayout.stopRefreshing();
				// A request carrying a "refreshHeader" param replaces the data through
				// setRefreshData; any other request goes through setData.
				if (request.getParams().get("refreshHeader") != null) {
					handler.setRefreshData(response.getData());
				} else {
					handler.setData(response.getData());
				}
				pullLayout.setLoadingMore(!handler.hasMore());
				// Three outcomes follow. If handler can load more, page resets to 0 and the empty
				// view shows. If the response has no items, it is turned into a code-3 failure.
				// Otherwise the list is shown and onListRefreshed runs. The first two are skipped
				// when auto-load is disabled, and the second also when hasNoMoreData is true.
				if (handler.canLoadMore() && !isAutoLoadDisabled()) {
					handler.setPage(0);
					showEmptyView();
				} else if (!response.hasItems() && !hasNoMoreData()
						&& !isAutoLoadDisabled()) {
					response.setCode(3);
					onFailure(request, response);
				} else {
					Logger.warn("listposition", "fillData");
					onShow();
					onListRefreshed();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		pullLayout = (PullListLayout) findViewById2(R.id.pull_list_layout);
		// Order matters: the list must exist in pullLayout before the header, footer, adapter and
		// loading layout are attached to it.
		pullLayout.setListView(createListView());
		// Maximum pull distance is twice MinTouchSize; for example, 48px allows a 96px pull.
		pullLayout.setMaxDistance(getResources().getDimensionPixelOffset(
				R.dimen.MinTouchSize) * 2);
		pullLayout.setPullListListener(this);
		listView = pullLayout.getListView();
		initHeaderAndFooter();

		adapter = createAdapter();
		listView.setOnScrollListener(this);
		bindAdapter();
		loadingLayout = createLoadingLayout();
		if (loadingLayout != null) {
			loadingLayout.setLoadingMask(View.inflate(getContext(),
					R.layout.loadinglayout_progress, null));
			emptyView = (LoadingNothingView) View.inflate(getContext(),
					R.layout.loading_nothing, null);
			loadingLayout.setEmptyMaskView(emptyView);
			// Tapping the empty-state image retries through RetryClickListener.
			emptyView.getImageView().setOnClickListener(
					new RetryClickListener(BaseListView.this));
		}
		if (isTopButtonEnabled()) {
			// The top button is the topButton field if set, then the layout's top_image_button.
			// Failing both, a transparent ImageButton with the backtop image is added to the root
			// view at wrap-content size.
			ImageButton topIcon = this.topButton != null ? this.topButton
					: (ImageButton) findViewById2(R.id.top_image_button);
			if (topIcon == null) {
				topButtonExisting = false;
				topIcon = new ImageButton(getContext());
				int padding = getResources().getDimensionPixelSize(
						R.dimen.commonMargin);
				topIcon.setImageResource(R.mipmap.backtop);
				topIcon.setBackgroundColor(getResources().getColor(
						R.color.transparent));
				// The bottom padding comes from getCommonMargin, so it can differ from the other
				// three sides when a subclass overrides that method.
				topIcon.setPadding(padding, padding, padding, getCommonMargin());
				int w = ViewGroup.LayoutParams.WRAP_CONTENT;
				int h = ViewGroup.LayoutParams.WRAP_CONTENT;
				getRootView().addView(topIcon, w, h);
			} else {
				topButtonExisting = true;
			}
			pullLayout.setTopButton(topIcon);
			if (pullLayout.getTopButton() != null) {
				// The button starts fully transparent and GONE; updateTopButtonAlpha reveals it as
				// the list scrolls down.
				ViewHelper.setAlpha(topIcon, 0.0f);
				topIcon.setVisibility(View.GONE);
				pullLayout.getTopButton().setOnClickListener(
						new ListClickListener(BaseListView.this));
			}
		}
	}

	protected boolean isTopButtonEnabled() {
		return true;
	}

	protected void updateTopButtonAlpha(int visibleItemCount, int firstVisible) {
		ImageButton topIcon = pullLayout.getTopButton();
		if (topIcon != null) {
			// Alpha is firstVisible divided by the larger of visibleItemCount and 10, clamped to
			// [0,1]. For example, first 6 with 8 visible gives 6/10 = 0.6, so the button is
			// VISIBLE; first 4 gives 0.4, so it stays GONE.
			float alpha = Math
					.max(0,
							Math.min(
									1,
									firstVisible * 1.0f
											/ Math.max(visibleItemCount, 10)));
			// Visibility only changes when the alpha differs from the current one, so the button
			// is not reset on every scroll callback.
			if (alpha != ViewHelper.getAlpha(topIcon)) {
				ViewHelper.setAlpha(topIcon, alpha);
				if (alpha > 0.5f) {
					topIcon.setVisibility(View.VISIBLE);
				} else {
					topIcon.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onFailure(ApiRequest request, ApiResponse response) {
		super.onFailure(request, response);
		pullLayout.stopRefreshing();
		pullLayout.setLoadingMore(!handler.hasMore());
		Logger.error("BaseListView", ">>>>>>>error>>>>>");
		showEmptyView();
		// The no-network toast casts context to Activity, so this view must live in an Activity.
		if (!NetworkUtils.isNetworkAvailable()) {
			ToastUtil.showToast((Activity) context,
					context.getResources().getString(R.string.no_network));
		}
	}

	public void setRefreshEnabled(boolean enabled) {
		// Does nothing before onCreate has created pullLayout.
		if (pullLayout != null) {
			pullLayout.setIsCanReresh(enabled);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.pulllist;
	}

	public abstract BaseJsonArrayAdapter createAdapter();

	protected boolean hasData() {
		// This reports that an adapter exists, not that it holds rows; it turns false once
		// onRemoved drops the adapter.
		return adapter != null;
	}

	@Override
	public void onShow() {
		super.onShow();
		try {
			if (loadingLayout != null && loadingEnabled) {
				loadingLayout.hideLoading();
				loadingLayout.showContent();
			}
			pullLayout.stopRefreshing();

			pullLayout.setLoadingMore(!handler.hasMore());
			// The footer is shown only while handler reports a next URL.
			if (handler.getNextUrl() == null) {
				loadMoreFooter.setVisibility(View.GONE);
			} else {

				loadMoreFooter.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

	@Override
	public void onFirstShow() {
		try {
			super.onFirstShow();
			// The first display triggers a refresh; exceptions from the base call or the refresh
			// are only printed.
			onRefresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

	@Override
	public void onShowView() {
		if (loadingLayout != null && loadingEnabled) {
			// The loading mask goes up before the base onShowView runs.
			loadingLayout.showLoading();
		}
		super.onShowView();
	};

	public void initHeaderAndFooter() {
		refreshHeader = createRefreshHeader();

		if (refreshHeader != null) {
			pullLayout.setRefreshHeaderView(refreshHeader);
			// onPullDistance(0) puts a new header in its unpulled state; a null header turns
			// pull-to-refresh off instead.
			refreshHeader.onPullDistance(0);
		} else {
			pullLayout.setIsCanReresh(false);
		}
		Logger.warn("createLoadMoreFotter", "1");
		loadMoreFooter = createLoadMoreFooter();

		if (loadMoreFooter != null) {
			Logger.warn("createLoadMoreFotter", "2");
			pullLayout.setLoadMoreFooterView(loadMoreFooter);
		}
	}

	@Override
	public void onRefresh() {
		try {
			// Without a refresh URL nothing is loaded, but setLoadingMore(true) still runs.
			if (handler.getRefreshUrl() != null) {
				loader.load(handler.getRefreshRequest());
			}
			pullLayout.setLoadingMore(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

	@Override
	public void onLoadMore() {
		Logger.debug("Message", ">>>loadmore");
		// No request is sent once handler reports no more pages.
		if (handler.hasMore()) {
			loader.load(handler.getLoadMoreRequest());
		}
	}

	@Override
	public void onRemoved() {
		super.onRemoved();
		// Position and pixel offset are saved under fixed keys in the ViewStateStore singleton, so
		// each BaseListView overwrites the previous one's saved values.
		if (listView != null && listView.getChildCount() > 0) {
			int position = listView.getFirstVisiblePosition();
			int top = listView.getChildAt(0).getTop();
			ViewStateStore.getInstance().put(
					"kViewRestore_list_first_position", position);
			ViewStateStore.getInstance().put("kViewRestore_list_top",
					top);
		}
		pullLayout.removeAllViewsInLayout();
		listView.removeAllViewsInLayout();
		listView.setAdapter(null);
		// Clearing the adapter also makes hasData false, so onSuccess ignores any response that
		// arrives later.
		adapter = null;
	}

	/**
	 * First visible index and top offset from the previous onScroll, used to tell the scroll
	 * direction.
	 */
	private int lastFirstVisible;
	private int lastTop;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With no children, the method returns before lastTop and lastFirstVisible are updated.
		if (view.getChildCount() == 0) {
			return;
		}
		int top = view.getChildAt(0).getTop();
		// On the same first row, only a top change beyond the touch slop counts. For example, with
		// slop 16 a move from 0 to -20 is -20 < -16, so onScrollUp fires; moves within ±16 fire
		// nothing. When the first row changes, a larger index means up.
		if (lastFirstVisible == firstVisibleItem) {
			if ((top - lastTop) < (-ViewConfiguration.get(getContext())
					.getScaledTouchSlop())) {
				onScrollUp();
			} else if ((top - lastTop) > ViewConfiguration.get(getContext())
					.getScaledTouchSlop()) {
				onScrollDown();
			}
		} else if (firstVisibleItem > lastFirstVisible) {
			onScrollUp();
		} else {
			onScrollDown();
		}
		lastTop = top;
		lastFirstVisible = firstVisibleItem;
		updateTopButtonAlpha(visibleItemCount, firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onAfterShow() {
		super.onAfterShow();
		if (listView != null) {
			Integer position = (Integer) ViewStateStore.getInstance().get(
					"kViewRestore_list_first_position");
			Integer top = (Integer) ViewStateStore.getInstance().get(
					"kViewRestore_list_top");
			// Nothing is restored unless both keys were saved.
			if (position != null && top != null) {
				listView.setSelectionFromTop(position, top);
			}
		}
	}

	/**
	 * Returning true skips both the empty-view branch and the code-3 failure in onSuccess.
	 */
	public boolean isAutoLoadDisabled() {
		return false;
	}

	protected ListView createListView() {
		return ViewUtil.createListView(getContext());
	};

}
