/*
 * User home page built on a typed card list: a header with avatar, name and coin counts above that
 * user's feed. initViews reads the user id from the page parameters, decides whether it is the
 * signed-in user and registers for bus events; onRemoved unregisters them. The id then drives
 * loadUrl's request, the right button's icon and action, and the title text. Scrolling position
 * decides whether the compact title header or the plain title is shown.
 */
package com.lantafen.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lantafen.view.newcard.view.NewLogicTypeCardListView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class CardUserHomeView extends NewLogicTypeCardListView {
    private View titleHeader;
    private ImageButton leftButton;
    ImageButton rightButton;
    private TextView titleText;
    private CacheableImageView avatarImage;
    private TextView nameText;
    private TextView contentText;
    /**
     * Id of the user whose page this is, taken from the kViewParam_id page parameter.
     */
    String userId;
    /**
     * True when the page belongs to the signed-in user; it chooses the settings button over the
     * collect button and hides the coin counts.
     */
    boolean isSelf = false;
    int initialIndex = 0;
    /**
     * One receiver shared by all bus ids registered in initViews, so a single unregister in
     * onRemoved removes them all.
     */
    private EventReceiver eventListener3 = new UserHomeEventHandler(this);


    public CardUserHomeView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_card_user_home;
    }

    @Override
    public void onShow() {
        super.onShow();
        bindUserInfo(handler.getInfo());
        setHeaderVisible(false);
        // The handler created by createHandler is a UserHomeFeedAdapter, so this cast holds for
        // this view.
        typeAdapter.setItems(((UserHomeFeedAdapter)handler).getItems2());
        // Two delayed tasks: the scroll restore runs after 50 ms, before the refresh at 300 ms.
        getRootView().postDelayed(new UserHomeRefreshTask(this), 300);
        getRootView().postDelayed(new ScrollRestoreTask(this), 50);
    }

    @Override
    public BaseJsonArrayTypeAdapter createTypeAdapter() {
        return new UserHomeCellAdapter(this, getContext());
    }

    @Override
    protected boolean canShowExchangeTip(){
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The id must be present; the equals call below needs a non-null value.
        userId = (String) activity.getParams().get("kViewParam_id");
        if (userId.equals(UserManager.getUserInfoJson().getString("id"))) {
            isSelf = true;
        }
        titleHeader = findViewById(R.id.title_header_layout);
        leftButton = (ImageButton) findViewById(R.id.left_image);
        rightButton = (ImageButton) findViewById(R.id.right_image);
        titleText = (TextView) findViewById(R.id.title_txt);
        avatarImage = (CacheableImageView) findViewById(R.id.image);
        nameText = (TextView) findViewById(R.id.name);
        contentText = (TextView) findViewById(R.id.content);
        leftButton.setOnClickListener(new UserHomeBackListener(this));
        // The right button is shown for every user; the owner gets settings here, while other
        // users get their icon and listener in bindUserInfo.
        rightButton.setVisibility(View.VISIBLE);
        if (isSelf) {
            rightButton.setImageResource(R.mipmap.icn_system_setting);
            rightButton.setOnClickListener(new UserHomeActionListener(this));
        }

        EventBus.getInstance().register(29, eventListener3);

        EventBus.getInstance().register(14, eventListener3);

        EventBus.getInstance().register(28, eventListener3);
        EventBus.getInstance().register(18, eventListener3);
        EventBus.getInstance().register(34, eventListener3);
        EventBus.getInstance().register(35, eventListener3);

    }

    @Override
    protected boolean hasCameraButton(){
        return false;
    }

    @Override
    public void onRefreshRequested() {
        super.onRefreshRequested();
        // At the top of the list the compact header stays hidden; once scrolled it replaces the
        // plain title.
        if (listView.getFirstVisiblePosition() == 0) {
            setHeaderVisible(false);
        } else {
            setHeaderVisible(true);
        }
    }

    @Override
    public BaseItemDataHandler createHandler() {
        return new UserHomeFeedAdapter(this);
    }


    @Override
    protected void registerEvents(){

    }


    @Override
    public void onRemoved() {
        super.onRemoved();
        // Releases the shared receiver registered in initViews.
        EventBus.getInstance().unregister(eventListener3);
    }

    void refreshUserInfo() {
        bindUserInfo(handler.getInfo());
    }

    private void bindUserInfo(JSONObject info) {
        // Reads the user object under sbj; icon.url, name and the coin counts must all be present
        // for the page to bind.
        JSONObject user = info.getJSONObject("sbj");
        String iconUrl = user.getJSONObject("icon").getString("url");
        ImageItem item = new ImageItem(iconUrl);
        item.setCircle(true);
        ImageLoader.getInstance().display(item, avatarImage);
        nameText.setText(user.getString("name"));
        if (!isSelf) {
            contentText.setVisibility(View.VISIBLE);
            // Shows both coin totals for other users only; the owner's page hides this line.
            contentText.setText("收到" + user.getInteger("received") + "金币" + "," + "送出" + user.getString("send") + "金币");
        } else {
            contentText.setVisibility(View.GONE);
        }
        if (isSelf) {
            // The owner sees their own id in the title, other users see the person's name.
            titleText.setText("互加ID:" + userId);
        } else {
            titleText.setText(user.getString("name"));
        }
        if (!isSelf) {
            // The right button shows the grey icon when UserManager.hasParam holds for this id and
            // green otherwise, and gets a collect listener bound to this info.
            if (UserManager.hasParam(userId)) {
                rightButton.setImageResource(R.mipmap.icn_btn_feed_wx_grey);
            } else {
                rightButton.setImageResource(R.mipmap.icn_btn_feed_wx_green);
            }
            rightButton.setOnClickListener(new UserHomeCollectListener(this, info, user));
        }
    }


    @Override
    public void onAfterShow() {
        super.onAfterShow();
        // Any error while binding or reading the list position is printed and ignored, so the show
        // step still completes.
        try {
            bindUserInfo(handler.getInfo());
            if (listView.getFirstVisiblePosition() == 0) {
                setHeaderVisible(false);
            } else {
                setHeaderVisible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHeaderVisible(boolean show) {
        if (show) {
            titleHeader.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        } else {
            titleHeader.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected boolean isVideoPlaybackEnabled(){
        // Without Wi-Fi playback is off. On Wi-Fi, a blank id or one equal to the auth suffix
        // falls back to the base rule, and any other user's page always allows playback.
        if(!NetworkUtils.isWifiConnected(getContext()))
            return false;
        return StringUtil.isBlank(userId) || userId.equals(UserManager.getAuthSuffix()) ?  super.isVideoPlaybackEnabled() : true;
    }



    @Override
    public boolean isAutoLoadDisabled() {
        return true;
    }

    @Override
    public void loadUrl() {
        // The base class runs first; this step adds the user request only when no URL was set.
        super.loadUrl();
        if(StringUtil.isBlank(requestUrl)){
            handler.initRequest(ApiMethod.user_get);
            // The id parameter selects which user user_get returns.
            handler.getRequest().putParam("id", userId);
        }
    }


}
