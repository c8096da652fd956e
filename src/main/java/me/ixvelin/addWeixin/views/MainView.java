/*
 * Main screen with a pager that cannot be swiped, two tabs kept in step with a MainTabHost, a
 * title bar with message, search and avatar controls, and a badge for unread counts. onCreate
 * wires the controls, registers one receiver for events 20 and 23, and starts the config,
 * message-count, gold-tip and category requests. onRemoved unregisters that receiver. Tab taps
 * move the pager, and pager changes move the tab highlight, so each side follows the other.
 */
package me.ixvelin.addWeixin.views;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.CategoryManager;
import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.GoldTipManager;
import me.ixvelin.addWeixin.core.MessageCountManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.base.PagerWithTitleBar;
import me.ixvelin.addWeixin.widget.MainTabHost;
import me.ixvelin.addWeixin.widget.OnTabSelectedListener;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class MainView extends PagerWithTitleBar implements OnTabSelectedListener {

	private MainTabHost tabHost;

	/**
	 * Created once per view, so the same instance is registered in onCreate and unregistered in
	 * onRemoved.
	 */
	private EventReceiver messageListener = new MainViewEventListener(this);

	@Override
	public void onTabSelected(int position) {
		pager.setCurrentItem(position);
	}

	public MainView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_main;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Swiping is off, so pages change only through the tab host.
		pager.setCanScroll(false);
		tabHost = (MainTabHost) findViewById2(R.id.tab);

		ArrayList<String> titles = new ArrayList<String>();

		titles.add("同城推荐");

		titles.add("  榜单  ");
		tabHost.setTitles(titles);
		tabHost.setTabIndex(0);
		tabHost.setTabSelectedListener(this);
		findViewById2(R.id.title_bar).setOnClickListener(  new MainScrollToTopListener(this) );

		titleText.setText("互加");
		titleText.setVisibility(View.GONE);
		titleCenterImage.setVisibility(View.VISIBLE);
		leftButton.setImageResource(R.mipmap.icn_message);
		leftButton.setOnClickListener(new MessageIconClickListener(this));
		searchView.setOnClickListener(new HeaderClickListener(this));


		ImageItem item = new ImageItem(UserManager.avatarUrl);
		item .setCircle(true);
		ImageLoader.getInstance().display(item, userHead);
		userHead.setOnClickListener(new MainViewClickListener(this));

		// Sets the badge from whatever count is already cached, before refreshCounts runs below.
		updateSubtitle();

		EventBus.getInstance().register(20, messageListener);
		EventBus.getInstance().register(23, messageListener);

		ConfigManager.getInstance().requestConfig();

		MessageCountManager.getInstance().refreshCounts();


		GoldTipManager.getInstance().tryShowAlert();

		CategoryManager.getInstance().requestTypes();


	}

	final void updateSubtitle() {
		// Blank badge text hides the badge; any other text is shown unchanged.
		if (StringUtil.isBlank(MessageCountManager.getInstance().getBadgeText())) {
			pushNumText.setVisibility(View.GONE);
		} else {
			pushNumText.setVisibility(View.VISIBLE);

			pushNumText.setText(MessageCountManager.getInstance().getBadgeText());
		}
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		tabHost.setTabIndex(position);
	}

	@Override
	public void onRemoved() {
		super.onRemoved();
		EventBus.getInstance().unregister(messageListener);
	}
}
