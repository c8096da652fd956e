/*
 * Default card pager that builds a DefaultCardAdapter, reloads it from the handler's items on each
 * visibility change and tracks page scroll offsets to switch the current picture or summary cell
 * between active and inactive. onPageScrolled updates the offset and position fields while
 * dragging, and onPageScrollStateChanged resets them when the pager settles. A CardEventListener
 * is registered on the EventBus in onCreate and unregistered in onRemoved. With no request URL,
 * loadUrl builds a tag_get request for the id stored in the activity cache.
 */
package com.lantafen;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lantafen.adapter.BaseCardAdapter;
import com.lantafen.view.cell.CardPictureCell;
import com.lantafen.view.cell.CardSummaryCell;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.image.ImageCallback;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.base.BasePagerView;

public class BaseCommonCardView extends BaseCardPager {
    /**
     * Pixels the offset must move away from startOffset before the current cell is activated.
     */
    private static int scrollThreshold=10;
    /**
     * -1 while the offset grows, 1 while it shrinks or stays, 0 after a reset or a page change.
     */
    private int scrollDirection;
    private int lastOffset;
    private int currentPosition;
    private int startOffset;

    public BaseCommonCardView(Context context) {
        super(context);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // On settling, every offset resets and currentPosition is synced to the pager so the next
        // drag starts fresh, and the current cell is made inactive.
        if (i == ViewPager.SCROLL_STATE_IDLE) {
            Logger.error("nidayede", ">>>>>结束了<<<<");
            scrollDirection = 0;
            lastOffset = 0;
            startOffset = 0;
            currentPosition = pager.getCurrentItem();
            if (pager.getCurrentView() instanceof CardPictureCell) {
                ((CardPictureCell) pager.getCurrentView()).onInactive();
            } else if (pager.getCurrentView() instanceof CardSummaryCell) {
                ((CardSummaryCell) pager.getCurrentView()).onInactive();
            }
        }
    }
    @Override
    public void onPageScrolled(int i, float paramFloat, int j) {
        Logger.error("onCustomerPageScrolled", ">>>>>" + i + "<<<<" + j);
        // lastOffset is 0 both after a reset and at an exact page boundary, so a zero reading
        // reseeds both start and last offset from the current one.
        if (lastOffset == 0) {
            lastOffset = j;
            startOffset = j;
        }
        // A new position index means a page boundary was crossed; direction restarts at 0.
        if (currentPosition != i) {
            currentPosition = i;
            scrollDirection = 0;
            lastOffset = j;
        } else {
            if (j - lastOffset > 0) {
                scrollDirection = -1;
            } else {
                scrollDirection = 1;
            }
            lastOffset = j;
            // Example: startOffset 5, then readings 12 and 20. At 12 the gap of 7 is too small; at
            // 20 the offset grew, so direction is -1, and |20 - 5| = 15 exceeds 10, so the current
            // cell's onActive runs.
            if(scrollDirection<0 && pager.getCurrentItem()==i &&Math.abs(j-startOffset)>scrollThreshold){
                Logger.error("nidayede", ">>>>>隐藏<<<<");
                if (pager.getCurrentView() instanceof CardPictureCell) {
                    ((CardPictureCell) pager.getCurrentView()).onActive();
                } else if (pager.getCurrentView() instanceof CardSummaryCell) {
                    ((CardSummaryCell) pager.getCurrentView()).onActive();
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean paramBoolean) {
        super.onVisibilityChanged(paramBoolean);

        if(paramBoolean) {
            // Detaching and reattaching the adapter makes the pager rebuild its pages from the
            // fresh item list; when hidden, only the data is replaced.
            pager.setAdapter(null);
            adapter.setData(this.handler.getItems());
            pager.setAdapter(adapter);
            // The delayed scroll is only posted when this view is the one currently shown by its
            // BasePagerView parent.
            if(getParentView() instanceof BasePagerView && ((BasePagerView) getParentView()).getView().equals(BaseCommonCardView.this)){
                getRootView().postDelayed(new DelayedScrollTask(this),200);
            }
        }else{
            adapter.setData(this.handler.getItems());
        }
        // Clears the root background to fully transparent after every change.
        getRootView().setBackgroundColor(0x0);
    }
    private EventReceiver eventListener = new CardEventListener(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // One listener for three event ids, so onRemoved can unregister it in a single call.
        EventBus.getInstance().register(14, eventListener);
        EventBus.getInstance().register(28, eventListener);
        EventBus.getInstance().register(29, eventListener);

    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Calls onStart on every ImageCallback page other than the current one, then checks for
        // the exchange tip.
        int p = adapter.items.size();
        for (int i = 0; i < p; i++) {
            View view=(View) adapter.items.get(i);
            if (view!=null&&view instanceof ImageCallback&&!((View)adapter.items.get(i)).equals(pager.getCurrentView())) {
                ((ImageCallback) adapter.items.get(i)).onStart();
            }
        }
        showExchangeTipIfNeeded();
    }


    @Override
    public BaseCardAdapter createAdapter() {
        return new DefaultCardAdapter(this);
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        EventBus.getInstance().unregister(eventListener);
    }
    @Override
    public void loadUrl(){
        // With no request URL, the request is a tag_get carrying the id the activity cache holds
        // under kViewParam_id.
        if(StringUtil.isBlank(requestUrl)){
            this.handler.initRequest(ApiMethod.tag_get);
            String id = (String) activity.getCache().get("kViewParam_id");
            this.handler.getRequest().putParam("id",id);
        }else{
            super.loadUrl();
        }
    }
    public void showExchangeTipIfNeeded() {
        // The tip appears while the exchange tip preference is blank and the current page is a
        // CardPictureCell.
        if(StringUtil.isBlank(PrefsHelper.getStringWithDefault("Preference_exchange_wx_tip", ""))&&pager.getCurrentView() instanceof CardPictureCell){
            ((CardPictureCell)pager.getCurrentView()).showExchangeTip();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls onStart on every ImageCallback item, the current page included.
        int p = adapter.items.size();
        for (int i = 0; i < p; i++) {
            if ((adapter.items.get(i) instanceof ImageCallback)) {
                ((ImageCallback) adapter.items.get(i)).onStart();
            }
        }
    }
}
