/*
 * Message page with three tabs, each with its own data handler and adapter. Switching tabs swaps
 * the inherited handler and adapter fields to that tab's pair, and only the first tab gets a
 * filter header. Each handler keeps its items, so a tab that has already loaded is shown again
 * from memory, while a tab with no items is fetched. The starting tab comes from the activity
 * parameters and decides createHandler and createAdapter. A successful fetch resets the matching
 * unread count, and five event types arriving through MessageEventListener trigger refreshes or
 * dot updates.
 */
package me.ixvelin.addWeixin.views.notification;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.api.SimpleItemDataHandler;
import me.ixvelin.addWeixin.core.MessageCountManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.views.base.BaseListView;
import me.ixvelin.addWeixin.views.message.MessageHeaderFilterView;
import me.ixvelin.addWeixin.widget.TabSelectedListener;
import me.ixvelin.addWeixin.widget.IxvelinTabHost;

public class MessageView extends BaseListView implements TabSelectedListener {

    private View titleLayout;
    private TextView titleText;
    private ImageView leftImage;


    /**
     * Package-private so the filter click listener can read the filter info and change the
     * request's filter.
     */
    BaseItemDataHandler notificationData;
    private BaseItemDataHandler acceptedData;
    private BaseItemDataHandler commentData;

    private BaseJsonArrayAdapter notificationAdapter;
    private BaseJsonArrayAdapter acceptedAdapter;
    private BaseJsonArrayAdapter commentAdapter;

    private IxvelinTabHost tabHost;
    /**
     * Package-private so the filter listener can dismiss its popup; inflated once in initViews and
     * reused.
     */
    MessageHeaderFilterView headerFilterView;

    /**
     * 0 is notifications, 1 is accepted and 2 is comments, in the same order as the tab titles.
     */
    private int currentTab = 0;

    /**
     * One instance serves five event types; it is registered in initViews and unregistered in
     * onRemoved.
     */
    private EventReceiver listener = new MessageEventListener(this);


    public MessageView(Context context) {
        super(context);
        // The handlers and adapters are built here, so they exist before initViews and the tab
        // callbacks use them.
        initData();
    }

    private void switchTab(int index) {

        if(index == 0){
            // Removing the header before adding it stops it from being attached twice when tab 0
            // is picked again.
            listView.removeHeaderView(headerFilterView);
            listView.addHeaderView(headerFilterView);
            headerFilterView.bind(notificationData.getInfo(), 0);
        }else{
            listView.removeHeaderView(headerFilterView);
        }

        // Clears the rows of the outgoing adapter before the handler and adapter fields are
        // swapped.
        adapter.clearItems();
        switch (index){
            case 0:
                currentTab = index;
                handler = notificationData;
                adapter = notificationAdapter;
                listView.setAdapter(adapter);
                
                break;
            case 1:
                currentTab = index;
                handler = acceptedData;
                adapter = acceptedAdapter;
                listView.setAdapter(adapter);
                
                break;
            case 2:
                currentTab = index;
                handler = commentData;
                adapter = commentAdapter;
                listView.setAdapter(adapter);
                
                break;
            // For an index outside 0 to 2 the method returns here, after the header was removed
            // and the old rows were cleared.
            default:
                return;
        }

        // Null items mean the tab has never been fetched, so the loader is shown, the first
        // request goes out and the load-more footer is hidden. Otherwise the stored items appear
        // at once and refresh is turned back on.
        if(handler.getItems() == null){
            startLoading();
            onRefresh();
            loadMoreFooter.setVisibility(View.GONE);
        }else{
            setRefreshEnabled(true);
            loadingLayout.setIsHideTargetViewWhenLoading(true);
            stopLoading();
            adapter.setJsonArray(handler.getItems());
            loadMoreFooter.setVisibility(View.VISIBLE);
        }

    }


    private void initData(){
        notificationData = new SimpleItemDataHandler();
        notificationData.initRequest(ApiMethod.notification_get);
        // The notification tab starts with the unread filter until the filter click listener
        // replaces it.
        notificationData.getRequest().setParam("filter","unread",true);
        acceptedData = new SimpleItemDataHandler();
        acceptedData.initRequest(ApiMethod.wxaccount_get);
        commentData = new SimpleItemDataHandler();
        commentData.initRequest(ApiMethod.comments_get);

        notificationAdapter = new MessageNotificationAdapter(this);
        acceptedAdapter = new MessageAcceptedAdapter(this);
        commentAdapter = new MessageCommentAdapter(this);
    }

    /**
     * The dot on tab 0 follows the message count and the dot on tab 1 follows the account count;
     * tab 2 has no dot.
     */
    final void updateTabBadges(){
        if(MessageCountManager.getInstance().getMessageCount() > 0){
            tabHost.setTabDotVisibility(0, View.VISIBLE);
        }else{
            tabHost.setTabDotVisibility(0, View.GONE);
        }

        if(MessageCountManager.getInstance().getAccountCount() > 0){
            tabHost.setTabDotVisibility(1, View.VISIBLE);
        }else{
            tabHost.setTabDotVisibility(1, View.GONE);
        }
    }


    private void initTabs(){

        tabHost = (IxvelinTabHost)this.findViewById2(R.id.tab);
        List<String> titles = new ArrayList<String>();
        titles.add("通知");
        titles.add("已同意");
        titles.add("评论");
        // Uses currentTab, which initViews reads from the parameters before it calls this method.
        tabHost.setTabIndex(currentTab);
        tabHost.setTabs(titles);
        tabHost.setTabSelectedListener(this);

        // Sets the dots from the current counts; later changes arrive through event type 20.
        updateTabBadges();

    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        listView.setBackgroundColor(getResources().getColor(R.color.background_grey));
    }

    @Override
    public void showEmptyView() {
        // Turns off pull-to-refresh and stops hiding the list while loading; switchTab and onShow
        // turn both back on.
        this.setRefreshEnabled(false);
        this.loadingLayout.setIsHideTargetViewWhenLoading(false);
        this.emptyView.setBackgroundColor(this.getResources().getColor(R.color.transparent));
        super.showEmptyView();
    }

    @Override
    public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse) {
        super.onSuccess(apiRequest, apiResponse);

        // Tells the tabs apart by method name. A successful notification or accepted fetch sets
        // that unread count to zero, and a comments fetch changes nothing.
        if (apiRequest.getMethodName().equals(ApiMethod.notification_get.toString())) {
            MessageCountManager.getInstance().setMessageCount(0);
        } else if (apiRequest.getMethodName().equals(ApiMethod.wxaccount_get.toString())) {
            MessageCountManager.getInstance().setAccountCount(0);
        } else if (apiRequest.getMethodName().equals(ApiMethod.comments_get.toString())) {

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The top padding makes room above the list: two common margins plus one common height, so
        // margins of 10 px and a height of 48 px give 10*2+48 = 68 px.
        int topMargin = getResources().getDimensionPixelSize(R.dimen.commonMargin) * 2 + getResources().getDimensionPixelOffset(R.dimen.common_height);
        pullLayout.setPadding(0, topMargin, 0, 0);

    }

    @Override
    public void onTabSelected(int index) {
        switchTab(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_message;
    }

    @Override
    public void onShow() {
        // Restores the refresh and loading behaviour that showEmptyView may have turned off.
        this.setRefreshEnabled(true);
        this.loadingLayout.setIsHideTargetViewWhenLoading(true);

        super.onShow();
        // Follows the same header rule as switchTab: the header is bound and attached only on the
        // notification tab.
        if(currentTab == 0) {
            headerFilterView.bind(notificationData.getInfo(), 0);
            listView.removeHeaderView(headerFilterView);
            listView.addHeaderView(headerFilterView);
        }else{
            listView.removeHeaderView(headerFilterView);
        }

        Logger.warn("MessageViewFillData", String.valueOf(handler.getItems() == null));
        // Points the adapter back at the current handler, whose items its bindView reads, and
        // shows the stored list; when there are no items yet, the empty view is shown.
        adapter.setListener(handler);
        adapter.setJsonArray(this.handler.getItems());
        if(handler.getItems() == null){
            showEmptyView();
        }

    }

    @Override
    public void initViews() {
        super.initViews();

        // The parameter must be present as an Integer, since it is unboxed directly. It is read
        // before initTabs so that the tab host opens on that tab.
        currentTab = (Integer)getActivity().getParamMap().get("kViewParam_current_index");
        initTabs();

        titleLayout = this.findViewById2(R.id.title_layout);
        titleText = (TextView)this.findViewById2(R.id.title_txt);
        titleText.setText("消息");
        leftImage = (ImageView)titleLayout.findViewById(R.id.left_image);
        leftImage.setOnClickListener(new MessageBackClickListener(this));
        headerFilterView = (MessageHeaderFilterView)View.inflate(getContext(), R.layout.view_message_header_filter,null);
        headerFilterView.filterView.setOnItemClickListener(new MessageFilterItemClickListener(this));

        // Registered here and unregistered in onRemoved; each event's work is posted onto the UI
        // thread.
        EventBus.getInstance().register(19, listener);
        EventBus.getInstance().register(20, listener);
        EventBus.getInstance().register(21, listener);
        EventBus.getInstance().register(22, listener);
        EventBus.getInstance().register(26, listener);
    }

    @Override
    public void initHeaderAndFooter() {

        super.initHeaderAndFooter();
    }

    @Override
    public BaseItemDataHandler createHandler() {
        // Returns the starting tab's handler and falls back to notifications for any other index;
        // createAdapter uses the same rule, so the two always match.
        return currentTab == 0 ? notificationData:
                currentTab == 1 ? acceptedData :
                        currentTab == 2 ? commentData : notificationData;


    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        EventBus.getInstance().unregister(this.listener);

    }

    @Override
    public boolean isAutoLoadDisabled() {
        // Returning true turns off the base list view's automatic loading for this page.
        return true;
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return currentTab == 0 ? notificationAdapter :
                        currentTab == 1 ? acceptedAdapter :
                                currentTab == 2 ? commentAdapter : notificationAdapter;
    }



}
