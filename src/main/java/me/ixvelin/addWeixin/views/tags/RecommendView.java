/*
 * Recommendation screen built around a swipeable card stack. The handler holds the fetched items
 * and the adapter shows them. Like and skip buttons and fling gestures act on the top card through
 * listener objects that hold a reference back to this view. The first show sends the initial
 * request, and later pages come through loadRecommend, where dataRequested blocks a second request
 * until the pending one answers. Responses switch a loading layout between its progress mask, an
 * empty mask and the cards, and the view listens for event 27 from create until removal.
 */
package me.ixvelin.addWeixin.views.tags;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.widget.LoadingLayout;
import me.ixvelin.addWeixin.widget.LoadingNothingView;

public class RecommendView extends BaseView{
    /**
     * Package-private so listener classes in this package, such as the tap listener, can reach the
     * selected card.
     */
    SwipeFlingAdapterView cardView;
    RecommendCardAdapter adapter;
    protected LoadingLayout loadingLayout;
    protected LoadingNothingView nothingView;
    /**
     * Set when a request is sent and cleared in both onSuccess and onFailure; loadRecommend
     * refuses to load while it is true.
     */
    private boolean dataRequested = false;
    private TextView likeText;
    private TextView skipText;
    ImageView likeImage;
    ImageView skipImage;
    /**
     * Kept in a field so the instance registered in onCreate is the one unregistered in onRemoved.
     */
    private EventReceiver eventListener = new RecommendEventListener(this);
    private SwipeFlingAdapterView.onFlingListener flingListener = new CardSwipeListener(this);
    private View.OnClickListener likeClickListener = new RecommendLikeClickListener(this);
    private View.OnClickListener skipClickListener = new RecommendDislikeClickListener(this);
    /**
     * Created lazily on the first animateButton call and reused afterwards.
     */
    Spring spring;
    public RecommendView(Context context) {
        super(context);
    }
    
    private void initLoadingViews() {
        // LoadingLayout.wrap may return null, in which case no masks are set up; showEmptyState,
        // onSuccess, onFailure and onShow check for that.
        loadingLayout = LoadingLayout.wrap(findViewById2(R.id.container));
        if (loadingLayout != null) {
            loadingLayout.setLoadingMask(View.inflate(getContext(),R.layout.loadinglayout_progress, null));
            nothingView = (LoadingNothingView) View.inflate(getContext(), R.layout.loading_nothing_recommend, null);
            // Inflating with a root attaches the empty-state content inside the nothing view's
            // recommend container.
            LayoutInflater.from(getContext()).inflate(R.layout.loading_nothing_recommend_empty_layout, (ViewGroup)nothingView.findViewById(R.id.recommend));
            nothingView.findViewById(R.id.refresh).setOnClickListener(new RecommendActionClickListener(this));
            loadingLayout.setEmptyMaskView(nothingView);
            nothingView.setOnClickListener(null);
        }

    }

    /**
     * Pops the like or skip icon. The spring jumps to 1.1 and then settles to 1 with tension 40
     * and friction 2, and a scale listener for the chosen image receives the updates.
     */
    final void animateButton(boolean like){
        ImageView target = like ?likeImage:skipImage;
        if(spring == null) {
            SpringSystem springSystem = SpringSystem.create();
            spring = springSystem.createSpring();
        }
        spring.setCurrentValue(1.1);
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 2));
        spring.addListener(new SpringScaleListener(this, target));
        spring.setEndValue(1);
    }

    final void loadRecommend(){
        // A new page is requested only when nothing is pending and the handler reports more data;
        // the flag is set right after sending.
        if(!dataRequested&&handler.hasMore()) {
            loader.load(handler.getNextRequest());
            dataRequested = true;
        }
    }
    final void showEmptyState() {
        // Reuses the same nothing view as the failure path, swapping in the end-of-data title, an
        // empty subtitle and the recommend-empty image.
        if(loadingLayout!=null) {
            nothingView.setTitleTxt("Oops! 没有更多资源了~");
            nothingView.setSubtitleTxt("");
            nothingView.setNothingImageRes(R.mipmap.bg_recommend_empty);
            loadingLayout.showEmpty();
        }
    }
   @Override
    public void onResume() {
        super.onResume();
        // Links the card stack again to the TagsView pager on each resume, as onCreate does, but
        // only while TagsView is the current page.
        if(PageManager.getInstance().getCurrentView() instanceof TagsView) {
            cardView.setParentViewPager(((TagsView) PageManager.getInstance().getCurrentView()).getPager());
        }
    }
    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        // A response with no "item" entries or an empty list adds no data; it clears dataRequested
        // and hides the loading mask.
        if(response != null && response.getData() != null && response.getData().getJSONArray("item") != null && response.getData().getJSONArray("item").size()!= 0) {
            // super.onSuccess runs only for non-empty data; the handler then takes the data and
            // onShow pushes the items to the adapter.
            super.onSuccess(request, response);
            handler.setData(response.getData());
            onShow();
            dataRequested = false;
        } else {
            // An empty answer still clears the flag, so a later loadRecommend may try again.
            dataRequested = false;
            if(loadingLayout != null) {
                loadingLayout.hideLoading();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLoadingViews();
        cardView = (SwipeFlingAdapterView) findViewById2(R.id.card_view);
        likeText = (TextView) findViewById2(R.id.like);
        skipText = (TextView) findViewById2(R.id.skip);
        likeImage = (ImageView) findViewById2(R.id.like_img);
        skipImage = (ImageView) findViewById2(R.id.skip_img);
        // Text labels and icons share the same like and skip listeners, so either part of a button
        // triggers the same action.
        cardView.setFlingListener(flingListener);
        likeText.setOnClickListener(likeClickListener);
        skipText.setOnClickListener(skipClickListener);
        likeImage.setOnClickListener(likeClickListener);
        skipImage.setOnClickListener(skipClickListener);
        // The adapter gets this view so it can reach the view's state; it is attached before the
        // pager link and the tap listener are set.
        adapter = new RecommendCardAdapter(this);
        cardView.setAdapter(adapter);
        if(PageManager.getInstance().getCurrentView() instanceof TagsView){
            cardView.setParentViewPager(((TagsView) PageManager.getInstance().getCurrentView()).getPager());
        }
        cardView.setOnItemClickListener(new RecommendSwipeListener(this));
        EventBus.getInstance().register(27, eventListener);
    }

    @Override
    public void onFailure(ApiRequest request, ApiResponse response) {
        super.onFailure(request, response);
        dataRequested = false;
        // The failure empty mask appears only when the handler holds no data, so cards already
        // loaded stay visible.
        if(loadingLayout!=null && handler.isEmpty()) {
            nothingView.setTitleTxt("这里空空如也");
            nothingView.setSubtitleTxt("");
            nothingView.setNothingImageRes(R.mipmap.bg_empty);
            loadingLayout.showEmpty();
        }
        // An offline device also gets a toast, whether or not cards are showing; context must be
        // an Activity for this cast.
        if(!NetworkUtils.isConnected()) {
            ToastUtil.show((Activity)context,context.getResources().getString(R.string.no_network));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_recommend;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Mask hiding is wrapped in a catch so an error there cannot skip the adapter update
        // below.
        try{
            if(loadingLayout != null) {
                loadingLayout.hideEmpty();
                loadingLayout.hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setJsonArray(handler.getItems());
    }

    @Override
    public void onFirstShow() {
        // The first load uses handler.getRequest() rather than getNextRequest() and sets
        // dataRequested without checking it first.
        loader.load(handler.getRequest());
        dataRequested = true;
        loadingLayout.showLoading();
    }

    @Override
    public void onShowView() {
        super.onShowView();
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void loadUrl() {
        // Only selects the recommend_get method; requests are sent from onFirstShow and
        // loadRecommend.
        handler.setMethod(ApiMethod.recommend_get);
    }

}
