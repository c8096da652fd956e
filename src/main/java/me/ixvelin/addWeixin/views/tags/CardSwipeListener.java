/*
 * Reacts to swipe gestures on the recommendation card stack of a RecommendView. It drops the top
 * card from the adapter once the card leaves, scales the like or skip image while a card is
 * dragged, and asks for more recommendations when the adapter is nearly empty. On each exit it
 * posts a button animation and records an analytics event. A right exit also hands the card
 * subject's id, name, icon url and optional price to ExchangeManager. Both exit handlers read the
 * card as a JSONObject with a "sbj" object inside.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ExchangeManager;
import com.alibaba.fastjson.JSONObject;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

class CardSwipeListener implements SwipeFlingAdapterView.onFlingListener {
    final RecommendView recommendView;

    CardSwipeListener(RecommendView recommendView2) {
        recommendView = recommendView2;
    }

    @Override
    public void removeFirstObjectInAdapter() {
        recommendView.adapter.removeTopCard();
    }

    @Override
    public void onScroll(float progress) {
        // A positive progress means a drag to the right, so the like image grows; a negative one
        // grows the skip image instead.
        boolean isLike = progress > 0;
        View blendView = isLike ? recommendView.likeImage : recommendView.skipImage;
        // The scale grows with the drag distance: a progress of 0.5 gives 1.05, and a progress of
        // -1 gives the skip image 1.1.
        float fProgress = 1 + Math.abs(progress) * 0.1f;
        blendView.setScaleX(fProgress);
        blendView.setScaleY(fProgress);
        // Detaches every listener from the RecommendView's spring while the card is being dragged.
        if (recommendView.spring != null) recommendView.spring.removeAllListeners();
    }

    @Override
    public void onAdapterAboutToEmpty(int count) {
        recommendView.loadRecommend();
    }

    @Override
    public void onLeftCardExit(Object object) {
        // posting defers animateButton(false) to the UI thread until after this callback returns.
        recommendView.rootView.post(new SwipeResetRunnable(this));
        if (recommendView.adapter.getCount() == 0) recommendView.showEmptyState();
        // The exited object must be a JSONObject; if it has no "sbj" entry, subject is null and
        // the next getString throws a NullPointerException.
        JSONObject data = (JSONObject) object;
        JSONObject subject = data.getJSONObject("sbj");
        HashMap args = new HashMap();
        args.put("targetId", subject.getString("id"));
        AnalyticsHelper.trackEvent("recommend_skip", args);
    }

    @Override
    public void onRightCardExit(Object object) {
        recommendView.rootView.post(new SwipeShowRunnable(this));
        JSONObject args = new JSONObject();
        JSONObject data = (JSONObject) object;
        JSONObject subject = data.getJSONObject("sbj");
        args.put("url", subject.getJSONObject("icon").getString("url"));
        args.put("id", subject.getString("id"));
        args.put("name", subject.getString("name"));
        // "gold" is sent only when the subject carries a price, so ExchangeManager can receive
        // args without it.
        if (subject.containsKey("price")) {
            args.put("gold", subject.getString("price"));
        }
        ExchangeManager.getInstance().prepareExchange(args);
        HashMap params = new HashMap();
        params.put("targetId", subject.getString("id"));
        AnalyticsHelper.trackEvent("recommend_wx_exchange", params);
        // Here the empty-state check runs after the exchange is prepared, while the skip path
        // checks before reading the card.
        if (recommendView.adapter.getCount() == 0) recommendView.showEmptyState();
    }
}
