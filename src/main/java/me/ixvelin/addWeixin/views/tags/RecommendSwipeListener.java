/*
 * Handles taps on the top card of the recommendation swipe stack. A tap inside the card's image
 * area is mapped to one of four quadrants. It is then logged as an analytics event and becomes
 * navigation to a feed detail page built from the card's "next" URL. Taps below the image area do
 * nothing, and any exception raised while handling is printed and swallowed.
 */
package me.ixvelin.addWeixin.views.tags;

import android.net.Uri;

import java.util.HashMap;

import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.cell.RecommendCell;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import com.alibaba.fastjson.JSONObject;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

class RecommendSwipeListener implements SwipeFlingAdapterView.OnItemClickListener {
    final RecommendView owner;

    RecommendSwipeListener(RecommendView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(int itemPosition, Object dataObject, float x, float y) {
        
        try {
            int position = 0;
            // The tap's y is compared with the image container's measured height; taps below it
            // fall through with no action.
            if(y>((RecommendCell)owner.cardView.getSelectedView()).getImgsContainer().getMeasuredHeight()) {
            
            }else{
                // Map the tap to one of the four image quadrants
                int height = ((RecommendCell)owner.cardView.getSelectedView()).getImgsContainer().getMeasuredHeight()/2;
                // Half the container height is the split point for both x and y. With a 600px
                // container, x=400,y=100 gives position 1 (top right) and x=100,y=400 gives
                // position 2 (bottom left).
                if(x<height){
                    if(y<height){
                        position = 0;
                    }else{
                        position = 2;
                    }
                    
                }else{
                    
                    if(y<height){
                        position = 1;
                    }else{
                        position = 3;
                    }
                    
                }
                JSONObject json = (JSONObject) dataObject;
                json.getJSONArray("item").getJSONObject(position).getString("url");
                JSONObject object = (JSONObject) dataObject;
                String feedUrl = object.getString("next");
                
                HashMap map = new HashMap();
                // The analytics event carries the "id" query parameter of the next URL, while the
                // detail page is built with the card's own "id" field.
                map.put("id",Uri.parse(feedUrl).getQueryParameter("id"));
                AnalyticsHelper.trackEvent("recommend_click_image",map);
                ActionRequest actionRequest = ViewRouter.createFeedDetailPage(feedUrl, json.getString("id"), false);
                // Marks the request as coming from recommendations before the page manager shows
                // it.
                actionRequest.getParams().put("kViewParam_from_recommend", true);
                PageManager.getInstance().showPage(actionRequest);
            }
        } catch (Exception e) {
            // A wrong cast, a missing key or a selected view that is not a RecommendCell is only
            // printed here, so the tap is silently dropped.
            e.printStackTrace();
        }
    }
}
