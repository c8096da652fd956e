/*
 * Pager of three message pages with a tab strip and a back button. initViews looks up the widgets,
 * builds the tabs and registers for event 20, whose handler reruns updateTabBadges; onRemoved
 * unregisters. A tab tap moves the pager. A page change syncs the tab index, may show the
 * number-book tip, and calls onFirstShow when that page has a nonzero count.
 */
package me.ixvelin.addWeixin.views.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.MessageCountManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.base.BaseListView;
import me.ixvelin.addWeixin.views.base.BasePagerView;
import me.ixvelin.addWeixin.widget.TabSelectedListener;
import me.ixvelin.addWeixin.widget.IxvelinTabHost;

public class MessageGroupView extends BasePagerView implements TabSelectedListener {
	private EventReceiver listener;
	private IxvelinTabHost tabHost;
	private ImageButton backButton;
	public MessageGroupView(Context context) {
		super(context);
		listener=new GroupListener(this);
	}
	/**
	 * Only for index 2: when the tip preference is blank the tip is shown, so the page at index 2
	 * must be a MessageWxBookView or the cast fails.
	 */
	private void showMessageTip(int idx){
		if(idx==2){//号码簿标签
			if(StringUtil.isBlank(PrefsHelper.getStringWithDefault("Preference_messge_tip", ""))){
				((MessageWxBookView)getView()).showAcceptedCell();

			}
		}
	}
	private void initTabs() {
		List<String> ls=new ArrayList<String>();

		ls.add("红包");
		ls.add("消息");
		ls.add("号码簿");

		// currentIndex comes from the pager base; labels are added in page order, so indexes 0, 1
		// and 2 match the three pages.
		tabHost.setTabIndex(currentIndex);
		tabHost.setTabs(ls);
		tabHost.setTabSelectedListener(this);

		updateTabBadges();
	}
	/**
	 * Each tab's dot follows one count: index 0 the exchange count, 1 the message count, 2 the
	 * account count; a count of 0 or less hides the dot.
	 */
	final void updateTabBadges() {
		if(MessageCountManager.getInstance().getExchangeCount()>0){
			tabHost.setTabDotVisibility(0, View.VISIBLE);
		}else{
			tabHost.setTabDotVisibility(0, View.GONE);
		}
		if(MessageCountManager.getInstance().getMessageCount()>0){
			tabHost.setTabDotVisibility(1, View.VISIBLE);
		}else{
			tabHost.setTabDotVisibility(1, View.GONE);
		}
		if(MessageCountManager.getInstance().getAccountCount()>0){
			tabHost.setTabDotVisibility(2, View.VISIBLE);
		}else{
			tabHost.setTabDotVisibility(2, View.GONE);
		}

	}
	@Override
	public void onPageSelected(int arg0) {
		super.onPageSelected(arg0);
		tabHost.setTabIndex(arg0);
		showMessageTip(arg0);
		// Example: selecting page 1 with a message count of 3 calls onFirstShow on that page; with
		// a count of 0 it does nothing more.
		if(arg0==0&&MessageCountManager.getInstance().getExchangeCount()>0){
			getView().onFirstShow();
		}else if(arg0==1&&MessageCountManager.getInstance().getMessageCount()>0){
			getView().onFirstShow();
		}else if(arg0==2&&MessageCountManager.getInstance().getAccountCount()>0){
			getView().onFirstShow();
		}

	}
	
	public void selectTab(int idx, boolean refresh){
		tabHost.setTabSelected(idx);
		if(refresh){
			((BaseListView)getView()).onRefresh();
		}
	}

	@Override
	public void onTabSelected(int idx) {
		pager.setCurrentItem(idx);

	}
	@Override
	public int getLayoutId() {
		return R.layout.view_message_group;
	}

	@Override
	public void initViews() {
		super.initViews();
		backButton=(ImageButton) findViewById(R.id.left_image);
		tabHost=(IxvelinTabHost) findViewById(R.id.tab);
		initTabs();
		backButton.setOnClickListener(new BackClickListener(this));
		EventBus.getInstance().register(20, listener);

	}
	@Override
	public void onRemoved() {
		super.onRemoved();
		EventBus.getInstance().unregister(listener);
	}


}
