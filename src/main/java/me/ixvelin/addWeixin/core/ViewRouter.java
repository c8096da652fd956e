/*
 * Stateless static helpers for navigation. Most methods build an ActionRequest that names a view
 * class by its fully qualified name and carries arguments in its params map under "kViewParam_"
 * keys. openWebPage hands such a request to PageManager.showPage. Container pages (main, message,
 * search) carry a list of child ActionRequests under "kViewParam_subviews", and main and message
 * also carry a starting tab index. The remaining methods start activities directly with Intents.
 */
package me.ixvelin.addWeixin.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lantafen.view.CardUserHomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ixvelin.addWeixin.activity.Login.InPutWxActivity;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.PayActivity;
import me.ixvelin.addWeixin.activity.TagsEditActivity;
import me.ixvelin.addWeixin.activity.WebActivity;
import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.CityRecommendView;
import me.ixvelin.addWeixin.views.ComplainView;
import me.ixvelin.addWeixin.views.IndividualInfoView;
import me.ixvelin.addWeixin.views.LocationView;
import me.ixvelin.addWeixin.views.MainView;
import me.ixvelin.addWeixin.views.OccupationView;
import me.ixvelin.addWeixin.views.RankView;
import me.ixvelin.addWeixin.views.SearchView;
import me.ixvelin.addWeixin.views.SystemSettingView;
import me.ixvelin.addWeixin.views.UserRankListView;
import me.ixvelin.addWeixin.views.transformer.ZoomPageTransformer;
import me.ixvelin.addWeixin.views.discover.DiscoverView;
import me.ixvelin.addWeixin.views.feed.FeedDetailView;
import me.ixvelin.addWeixin.views.feed.FeedListWithHeaderView;
import me.ixvelin.addWeixin.views.feed.LocationListView;
import me.ixvelin.addWeixin.views.message.MessageExchangeView;
import me.ixvelin.addWeixin.views.message.MessageGroupView;
import me.ixvelin.addWeixin.views.message.MessageNotificationView;
import me.ixvelin.addWeixin.views.message.MessageWxBookView;
import me.ixvelin.addWeixin.views.notification.EvaluateView;
import me.ixvelin.addWeixin.views.notification.UserEvaluateView;
import me.ixvelin.addWeixin.views.search.SearchCardView;
import me.ixvelin.addWeixin.views.search.SearchUserView;
import me.ixvelin.addWeixin.views.webview.CustomWebView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ViewRouter {
    /**
     * Tab order is fixed: index 0 is CityRecommendView and index 1 is RankView. The starting index
     * is always 0.
     */
    public static ActionRequest createMainPage(){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(MainView.class.getName());
        List<ActionRequest> subviewsRequest = new ArrayList<>();
        ActionRequest ar = new ActionRequest();
        ar.setViewClass(CityRecommendView.class.getName());
        subviewsRequest.add(ar);

        ar = new ActionRequest();
        ar.setViewClass(RankView.class.getName());
        subviewsRequest.add(ar);

        actionRequest.getParams().put("kViewParam_subviews", subviewsRequest);
        actionRequest.getParams().put("kViewParam_current_index", 0);
        return actionRequest;
    }
    /**
     * currentIndex selects the starting tab by list position: 0 is the exchange view, 1 the
     * notification view and 2 the wx book view. The value is stored without a range check.
     */
    public static ActionRequest createMessagePage(int currentIndex){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(MessageGroupView.class.getName());

        List<ActionRequest> subviewsRequest = new ArrayList<>();

        ActionRequest ar = new ActionRequest();
        ar.setViewClass(MessageExchangeView.class.getName());
        subviewsRequest.add(ar);

        ar = new ActionRequest();
        ar.setViewClass(MessageNotificationView.class.getName());
        subviewsRequest.add(ar);

        ar = new ActionRequest();
        ar.setViewClass(MessageWxBookView.class.getName());
        subviewsRequest.add(ar);

        actionRequest.getParams().put("kViewParam_subviews", subviewsRequest);
        actionRequest.getParams().put("kViewParam_current_index", currentIndex);
        return actionRequest;
    }

    /**
     * The json object is stored as-is under "kViewParam_json", not copied or serialized.
     */
    public static ActionRequest createEvaluatePage(JSONObject json){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.getParams().put("kViewParam_json",json);
        actionRequest.setViewClass(EvaluateView.class.getName());
        return actionRequest;
    }

    /**
     * @param  id:投诉对象的id
     * */
    public static ActionRequest createComplainPage(String id){
        // The same "kViewParam_id" key carries a different id on each page: the complaint target
        // here, and elsewhere a feed id, a location, a list type or a user id.
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.getParams().put("kViewParam_id",id);
        actionRequest.setViewClass(ComplainView.class.getName());
        return actionRequest;
    }
    /**
     * Opens the feed detail with the comment box closed.
     */
    public static ActionRequest createFeedDetailPageDefault(String requestUrl, String feedId){
        return createFeedDetailPage(requestUrl, feedId, false);
    }
    /**
     * The location is stored under the generic "kViewParam_id" key, not a location-specific one.
     */
    public static ActionRequest createUserRankListPage(String requestUrl,String kViewParam_rank_type,String location){

        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(UserRankListView.class.getName());
        actionRequest.getParams().put("kViewParam_requestUrl",requestUrl);
        actionRequest.getParams().put("kViewParam_rank_type",kViewParam_rank_type);
        actionRequest.getParams().put("kViewParam_id",location);

        return actionRequest;
    }
    /**
     * All the optional arguments are null here, so only the url, id and comment flag are set.
     */
    public static ActionRequest createFeedDetailPage(String requestUrl, String feedId, boolean openComment){
        return createFeedDetailPageFull(requestUrl, feedId, openComment, null, null,null,null);
    }
    /**
     * Optional arguments are added only when present: comment name, comment id and image url when
     * non-blank, and the geometry map when the ImageView has a drawable. That geometry branch also
     * switches MainActivity.viewPager to a ZoomPageTransformer as a side effect.
     */
    public static ActionRequest createFeedDetailPageFull(String requestUrl, String feedId, boolean openComment, String commentName, String commentId,ImageView imageView,String image_url){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(FeedDetailView.class.getName());
        actionRequest.getParams().put("kViewParam_requestUrl",requestUrl);
        actionRequest.getParams().put("kViewParam_id", feedId);
        actionRequest.getParams().put("kViewParam_open_comment",openComment);
        if (!StringUtil.isBlank(commentName)){
            actionRequest.getParams().put("kViewParam_comment_name", commentName);
        }
        if (!StringUtil.isBlank(commentId)){
            actionRequest.getParams().put("kViewParam_comment_id", commentId);
        }
        if(imageView!=null && imageView.getDrawable()!=null) {
            MainActivity.viewPager.setPageTransformer(false, new ZoomPageTransformer());
            actionRequest.getParams().put("kViewParam_view_color", "");
            // getLocationOnScreen fills [x, y], so location[0] is the left edge and location[1]
            // the top edge, in screen pixels.
            int[] location = new int[2];
            imageView.getLocationOnScreen(location);
            Drawable drawable = imageView.getDrawable();
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();


            float h2wDrawable = (float)height/width;
            float h2wImageView = (float)imageView.getHeight()/imageView.getWidth();
            // This is the height the image would take if scaled to the view's width at its own
            // aspect ratio. For a 400 by 300 drawable in a 200 px wide view, 300 / 400 * 200 =
            // 150. Drawables without an intrinsic size report -1, which makes the result negative.
            float fullViewHeight = (float)height/width * imageView.getWidth();
            // Keys are top, left, width, height and fullViewHeight, all in pixels. The map is
            // stored under the key spelled "kViewParam_HasMap".
            HashMap<String,Integer> hashMap = new HashMap<>();
            hashMap.put("fullViewHeight",(int)fullViewHeight);
            hashMap.put("top", location[1]);
            hashMap.put("left",location[0]);
            hashMap.put("width",imageView.getWidth());
            hashMap.put("height",imageView.getHeight());
            actionRequest.getParams().put("kViewParam_HasMap",hashMap);
        }
        if (!StringUtil.isBlank(image_url)){
            actionRequest.getParams().put("kViewParam_image_url",image_url);
        }
        return actionRequest;
    }
    //打开pay页面
    public static void    startPayActivity(Context context) {
        // TopUpClickListener calls this with MainActivity as the context.
        Intent i = new Intent(context, PayActivity.class);
        context.startActivity(i);
    }

    /**
     * Passing a null title means no title param or extra is set.
     */
    public static void openWebPageDefault(Context context,String requestUrl){
        openWebPage(context,requestUrl,null);
    }
    /**
     * Inside MainActivity the url opens as an in-app CustomWebView page. Any other context
     * launches WebActivity with the same keys as Intent extras.
     */
    public static void openWebPage(Context context,String requestUrl,String title){
        if(context instanceof MainActivity){
            ActionRequest actionRequest = new ActionRequest();
            actionRequest.setViewClass(CustomWebView.class.getName());
            actionRequest.getParams().put("kViewParam_requestUrl",requestUrl);
            if (!StringUtil.isBlank(title)){
                actionRequest.getParams().put("kViewParam_title",title);
            }
            PageManager.getInstance().showPage(actionRequest);
        }
        else {
            Intent i = new Intent(context, WebActivity.class);
            i.putExtra("kViewParam_requestUrl", requestUrl);
            if (!StringUtil.isBlank(title)){
                i.putExtra("kViewParam_title",title);
            }
            context.startActivity(i);
        }
    }

    /**
     * "isCanAddFromServer" is always set. The array travels as its JSON string and is omitted when
     * null, so the receiver must handle a missing extra.
     */
    public static void startTagsEditActivity(Context context, boolean isCanAddFromServer, JSONArray array) {
        Intent i = new Intent(context, TagsEditActivity.class);
        i.putExtra("isCanAddFromServer", isCanAddFromServer);
        if(array != null) {
            i.putExtra("kViewParam_array", array.toString());
        }
        context.startActivity(i);
    }

    public static ActionRequest createLocationListPage(){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(LocationListView.class.getName());
        return actionRequest;
    }


    public static ActionRequest createUserEvaluatePage(String requestUrl){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(UserEvaluateView.class.getName());
        actionRequest.getParams().put("kViewParam_requestUrl",requestUrl);
        return actionRequest;
    }

    /**
     * The list type is stored under "kViewParam_id", and the title is stored even when blank.
     */
    public static ActionRequest createFeedListPage(String requestUrl,String type,String title){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(FeedListWithHeaderView.class.getName());
        actionRequest.getParams().put("kViewParam_requestUrl",requestUrl);
        actionRequest.getParams().put("kViewParam_id",type);
        actionRequest.getParams().put("kViewParam_title",title);
        return actionRequest;
    }
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static ActionRequest createDiscoverPage() {
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(DiscoverView.class.getName());
        return actionRequest;
    }
    /**
     * This uses the same CardUserHomeView as createCardUserHomePage, but with a caller-supplied
     * url, title and id.
     */
    public static ActionRequest createUserHomePage(String requestUrl,String title,String id){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(CardUserHomeView.class.getName());
        actionRequest.getParams().put("kViewParam_requestUrl",requestUrl);
        actionRequest.getParams().put("kViewParam_title", title);
        actionRequest.getParams().put("kViewParam_id",id);
        return actionRequest;
    }

    public static void startInputWxActivity(Context context) {
        Intent intent = new Intent(context, InPutWxActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unlike the main and message pages, no starting index is set.
     */
    public static ActionRequest createSearchPage(){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(SearchView.class.getName());

        List<ActionRequest> subviewsRequest = new ArrayList<>();

        ActionRequest ar = new ActionRequest();
        ar.setViewClass(SearchCardView.class.getName());
        subviewsRequest.add(ar);

        ar = new ActionRequest();
        ar.setViewClass(SearchUserView.class.getName());
        subviewsRequest.add(ar);

        actionRequest.getParams().put("kViewParam_subviews", subviewsRequest);

        return actionRequest;
    }

    /**
     * This opens the signed-in user's own page: the title is the stored user's "name" and the id
     * is UserManager.getAuthSuffix(). If reading the stored user throws, the request keeps only
     * its view class.
     */
    public static ActionRequest createCardUserHomePage(){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(CardUserHomeView.class.getName());
        try {
            JSONObject userInfo = UserManager.getUserInfoJson();
            actionRequest.getParams().put("kViewParam_title", userInfo.getString("name"));
            actionRequest.getParams().put("kViewParam_id", UserManager.getAuthSuffix());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return actionRequest;
    }

    /**
     * This and the builders below it name only a view class and pass no params.
     */
    public static ActionRequest createOccupationPage(){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(OccupationView.class.getName());
        return actionRequest;
    }
    public static ActionRequest createLocationPage(){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(LocationView.class.getName());
        return actionRequest;
    }
    public static ActionRequest createIndividualInfoPage(){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(IndividualInfoView.class.getName());
        return actionRequest;
    }
    public static ActionRequest createSystemSettingPage(){
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.setViewClass(SystemSettingView.class.getName());
        return actionRequest;
    }
}
