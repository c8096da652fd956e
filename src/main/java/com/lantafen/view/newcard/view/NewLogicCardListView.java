/*
 * Card list that adds event handling and media hooks on top of NewBaseCardListView. onCreate
 * registers a LogicEventListener for three bus events and onRemoved unregisters it, so subclasses
 * overriding either must call super. After a list refresh it may post a runnable that shows the
 * exchange tip on a picture cell. On resume, refresh request, scroll change and pause it calls
 * into ImageCallback children.
 */
package com.lantafen.view.newcard.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.lantafen.view.cell.CardPictureCell;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.image.ImageCallback;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * 接管事件的卡片列表
 * 
 */
public abstract class NewLogicCardListView extends NewBaseCardListView {

	public NewLogicCardListView(Context context) {
		super(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Runs only when video playback is enabled, which is false unless a subclass overrides
			// it. Exceptions, for example when listView is not a CardListView, are caught.
			if (isVideoPlaybackEnabled() && ((CardListView) listView).getCurrentView() instanceof ImageCallback) {
				((ImageCallback) ((CardListView) listView).getCurrentView()).onSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 列表刷新后，按需显示兑换提示
	 */
	@Override
	protected void onListRefreshed() {
		super.onListRefreshed();
		// The tip is scheduled only while the stored preference is blank, which includes when it
		// is absent because the default is "". It runs 100 ms later on the root view.
		if (canShowExchangeTip() && StringUtil.isBlank(PrefsHelper.getStringWithDefault("Preference_exchange_wx_tip", ""))) {
			getRootView().postDelayed(new RefreshPicturesRunnable(this), 100);
		}
	}

	/**
	 * 在第一个图片卡片上显示兑换提示
	 */
	public void refreshFirstPicture() {
		// Only attached children are scanned, so the tip goes on the first picture cell currently
		// on screen, not necessarily item 0. If no picture cell is visible, nothing happens.
		if (handler.getItems() != null && handler.getItems().size() > 0) {
			for (int i = 0; i < listView.getChildCount(); i++) {
				if (listView.getChildAt(i) instanceof CardPictureCell) {
					((CardPictureCell) listView.getChildAt(i)).showExchangeTip();
					break;
				}
			}
		}
	}

	/**
	 * This is the adapter the event runnables notify after changing handler items, so it should be
	 * the one bound to the list.
	 */
	protected abstract BaseAdapter createAdapter2();

	@Override
	public void onScrollChanged(int scrollTo, int lastScrollTo) {
		super.onScrollChanged(scrollTo, lastScrollTo);
		try {
			int count = listView.getChildCount();
			for (int i = 0; i < count; i++) {
				// Every visible ImageCallback child gets onStart when the scroll position changes.
				if (listView.getChildAt(i) instanceof ImageCallback) {
					((ImageCallback) listView.getChildAt(i)).onStart();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerEvents();
	}

	// 判断是否可以显示兑换提示
	protected boolean canShowExchangeTip() {
		// True only while the handler is active and this view is the page manager's current view.
		return getHandler().isActive() && PageManager.getInstance().getCurrentView().equals(this);
	}

	// 注册列表相关事件：14 新增评论，28 赞/踩更新，29 刷新数据
	protected void registerEvents() {
		EventBus.getInstance().register(14, eventListener2);
		EventBus.getInstance().register(28, eventListener2);
		EventBus.getInstance().register(29, eventListener2);
	}

	@Override
	public void onRefreshRequested() {
		super.onRefreshRequested();
		if (isVideoPlaybackEnabled() && ((CardListView) listView).getCurrentView() instanceof ImageCallback) {
			((ImageCallback) ((CardListView) listView).getCurrentView()).onSuccess();
		}
	}

	@Override
	public void onRemoved() {
		super.onRemoved();
		EventBus.getInstance().unregister(eventListener2);
	}

	/**
	 * Created during construction, before onCreate registers it. The same instance is registered
	 * for all three events and later unregistered as a whole.
	 */
	protected EventReceiver eventListener2 = new LogicEventListener(this);

	protected boolean isVideoPlaybackEnabled() {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			int count = listView.getChildCount();
			for (int i = 0; i < count; i++) {
				// The same onStart pass as in onScrollChanged, applied when the page pauses.
				if (listView.getChildAt(i) instanceof ImageCallback) {
					((ImageCallback) listView.getChildAt(i)).onStart();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
