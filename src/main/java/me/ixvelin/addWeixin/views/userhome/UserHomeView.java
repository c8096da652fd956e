/*
 * Builds a user's home page as a parallax list: a profile header, a feed grid, a tag cell and a
 * comment heading, followed by comment rows. initViews reads the user id from the view params and
 * marks the page as the viewer's own when it matches the logged-in user. loadUrl then requests
 * that user, and onShow spreads the handler's info across the header cells. The view registers on
 * the event bus in onCreate and unregisters in onRemoved, where it also saves the parallax height
 * that onCreate restores.
 */
package me.ixvelin.addWeixin.views.userhome;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.cell.UserHomeHeaderCell;
import me.ixvelin.addWeixin.cell.UserHomeTagHeaderCell;
import me.ixvelin.addWeixin.cell.UserHomeTitleCell;
import me.ixvelin.addWeixin.cell.feed.FeedGridCell;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.base.BaseExternListView;
import me.ixvelin.addWeixin.views.base.OverScrollListener;
import me.ixvelin.addWeixin.views.base.ParallaxListView;
import me.ixvelin.addWeixin.widget.RefreshHeaderView;
import com.alibaba.fastjson.JSONObject;

public class UserHomeView extends BaseExternListView {

    /**
     * Drives the settings button, the header texts and whether the reload task refreshes for the
     * second event type.
     */
    boolean isOwner = false;
    /**
     * Package-visible so that HeaderPreDrawListener can measure and resize it.
     */
    UserHomeHeaderCell headerCell;
    private FeedGridCell feedGridCell;
    private UserHomeTagHeaderCell tagHeaderCell;
    private UserHomeTitleCell titleCell;
    private String userId;
    /**
     * One receiver instance is registered for two event types and removed in onRemoved by this
     * same reference.
     */
    private EventReceiver eventListener = new UserHomeEventListener(this);

    public UserHomeView(Context context) {
        super(context);
    }

    @Override
    public RefreshHeaderView createRefreshHeader() {
        // There is no refresh header; pull-to-refresh on this page goes through
        // PullToRefreshListener.
        return null;
    }
    
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Replaces the transparent title bar set in initViews with a solid colour.
        titleBar.setBackgroundColor(this.getResources().getColor(R.color.yellow));
    }


    @Override
    public void onSuccess(ApiRequest req, ApiResponse api) {
        super.onSuccess(req,api);
        Logger.error("nidayede",this+"000000000");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleText.setVisibility(View.VISIBLE);
        // Restores the parallax minimum height saved by onRemoved; on the first creation the key
        // is absent and the list keeps its default.
        if(activity.getViewParams().containsKey("parallaxHeight")){
           ((ParallaxListView)listView).minHeight = (Integer)activity.getViewParams().get("parallaxHeight");
        }
        EventBus.getInstance().register(18, eventListener);
        EventBus.getInstance().register(24, eventListener);

    }


    @Override
    public int getLayoutId() {
        return R.layout.view_user_home_;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Any failure below falls back to the empty view, for example a missing "feed" or "sbj"
        // object, which fastjson returns as null so the next call throws.
        try {
            if (isOwner) {
                // Only on the owner's page is the profile ("sbj") written back into the stored
                // user info.
                UserManager.saveUserInfo(handler.getInfo().getJSONObject("sbj"));
            }
            JSONObject feedJson = handler.getInfo().getJSONObject("feed");
            feedJson.put("isOwner", isOwner);
            feedJson.put("isUserHome", true);
            // The pronoun is chosen from the profile's sex value: "1" picks the first string,
            // anything else the second.
            feedJson.put("sex", handler.getInfo().getJSONObject("sbj").getString("sex").equals("1") ? "他" : "她");
            handler.getResult().put("isOwner", isOwner);
            headerCell.setData(handler.getResult());
            feedGridCell.bind(feedJson, 0);
            JSONObject userJson = handler.getInfo();
            userJson.put("isOwner", isOwner);
            userJson.put("isUserHome", true);
            tagHeaderCell.setData(userJson);
            titleText.setText(userJson.getJSONObject("sbj").getString("name"));

            adapter.setJsonArray(handler.getItems());

            // Visitors get the pronoun-based heading; the owner keeps the text set in
            // initHeaderAndFooter.
            if (!isOwner)
                titleCell.textView.setText(feedJson.getString("sex") + "收到的评价");
        } catch (Exception e) {
            e.printStackTrace();
            // showEmptyView also turns the title bar yellow.
            showEmptyView();
        }
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setBackgroundResource(R.color.transparent);
        leftButton.setImageResource(R.mipmap.icn_back_left_white);
        titleText.setTextColor(getResources().getColor(R.color.white));
        // The id param is required: a null userId throws on the equals call below.
        userId = (String) activity.getViewParams().get("kViewParam_id");
        // initHeaderAndFooter and onShow both read the flag set here.
        if (userId.equals(UserManager.getUserInfoJson().getString("id"))) {
            isOwner = true;
        }
        // A missing or non-string title is only logged; onShow later replaces the title with the
        // profile name.
        try {
            String title = (String) activity.getViewParams().get("kViewParam_title");
            titleText.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isOwner) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(R.mipmap.icn_system_setting);
            rightButton.setOnClickListener(new SettingsClickListener(this));
        }
    }

    @Override
    public void initHeaderAndFooter() {
        super.initHeaderAndFooter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The profile header is both the first list header and the parallax view, so scrolling and
        // over-scroll act on it.
        headerCell = (UserHomeHeaderCell) inflater.inflate(R.layout.cell_user_home_title, listView, false);
        ParallaxListView parallaxList = (ParallaxListView) listView;
        parallaxList.addHeader(headerCell);
        parallaxList.setParallaxView(headerCell);
        CacheableImageView userHomeBackgroundImage = (CacheableImageView) headerCell.getUserHomeBackgroundImage();
        DisplayMetrics metrics = new DisplayMetrics();
        MainActivity.getInstance().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        userHomeBackgroundImage.layoutEnabled = true;
        // Releasing an over-scroll past the title bar height calls onRefresh.
        parallaxList.setCustomOverScrollListener(this.scrollListener);

        feedGridCell = (FeedGridCell) inflater.inflate(R.layout.cell_feed_tag_grid, null);
        parallaxList.addHeaderView(feedGridCell);

        tagHeaderCell = (UserHomeTagHeaderCell) inflater.inflate(R.layout.cell_user_home_tags, listView, false);
        parallaxList.addHeaderView(tagHeaderCell);

        titleCell = (UserHomeTitleCell) inflater.inflate(R.layout.cell_user_home_header, listView, false);
        // Reads isOwner, so it shows the owner heading only if initViews has already set the flag.
        if (isOwner) {
            titleCell.textView.setText("我收到的评价");
        } else {
            titleCell.textView.setText("他收到的评价");
        }

        parallaxList.addHeaderView(titleCell);

        // Runs once before the next draw to fix the header's height and record it as the list's
        // minimum height.
        headerCell.getViewTreeObserver().addOnPreDrawListener( new HeaderPreDrawListener(this, parallaxList));


    }


    @Override
    public BaseItemDataHandler createHandler() {
        return new UserHomeDataSource(this);
    }

    @Override
    protected android.widget.ListView createListView() {
        return new ParallaxListView(getContext()); // initHeaderAndFooter casts the list to ParallaxListView
    }


    @Override
    public void onRemoved() {
        // Unregisters so that later events no longer post reload tasks for this view.
        EventBus.getInstance().unregister(eventListener);
        // Saves the current minimum height into the view params for onCreate to restore.
        activity.getViewParams().put("parallaxHeight",((ParallaxListView)listView).minHeight);
        super.onRemoved();
    }

    private OverScrollListener scrollListener = new PullToRefreshListener(this);

    /**
     * Upper limit for the title bar alpha, out of 255, so the bar never becomes fully opaque.
     */
    private int thresholdHeight = 180;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // darken the title bar as the header scrolls away
        if (view.getChildCount() != 0 && view.getChildAt(0) == headerCell) {
            // Fraction of the header scrolled off the top: 0 at rest and near 1 when it is almost
            // gone. Once the header is no longer the first child, the last colour stays.
            float blurFactor = (-headerCell.getTop()) * 1.0f / headerCell.getHeight();
            int alpha = (int) (blurFactor * 255);
            // A 600px header with its top at -300 gives 0.5 and alpha 127; at -500 it gives 212,
            // which is capped to 180.
            alpha = Math.min(thresholdHeight, alpha);
            titleBar.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        }
    }

    @Override
    public boolean isAutoLoadDisabled() {
        return true;
    }

    @Override
    public void loadUrl() {
        super.loadUrl();
        // Only when no request URL was supplied does it build a user_get request for userId.
        if (StringUtil.isBlank(requestUrl)) {
            handler.initRequest(ApiMethod.user_get);
            handler.getRequest().putParam("id", userId);
        }
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return new UserHomeCommentAdapter(this);
    }
}
