/*
 * Runs an on-route POI search panel. Four catalog buttons each start a space search around a
 * point. Results come back through a SearchResultObserver registered with the shared
 * BNPoiSearcher, and the panel draws the hits on a map layer and lets the user pick one to add as
 * a via point. The constructor inflates the layout, wires the clickable views to onClick,
 * registers the observer and attaches the root view; release detaches the view and unregisters the
 * observer. searchCircle, searchCatalog, searchCount, poiSearchReady and backButton are
 * package-visible because the observer reads and updates them after each search.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.control.MapController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideLocation;
import com.baidu.navisdk.ui.routeguide.control.RouteRequestController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

import java.util.ArrayList;
import java.util.Iterator;

public class PoiSearchPanel extends BaseSubView implements View.OnClickListener
{       
    /**
     * searchSpace reads it to choose the radius, and updateBackgroundLayer passes it to the
     * background cache.
     */
    private int  searchMode = -1; //index of the clicked catalog button, -1 before any search
    /**
     * Number of successful searches, incremented by the observer; while it is zero, searchSpace
     * centres on the current location, and afterwards on the screen centre.
     */
    int  searchCount        = 0;
    
    private View rootView;
    private LinearLayout searchButtonLayout;
    private TextView searchButtonText;
    
    private LinearLayout titleLayout;
    
    private RelativeLayout catalogLayoutRight;
    private ImageView catalogIcon;
    private TextView catalogText;
    
    private RelativeLayout catalogLayoutLeft;
    private ImageView catalogIconLeft;
    private TextView catalogTextLeft;
    
    private RelativeLayout catalogLayoutMiddle;
    private ImageView catalogIconMiddle;
    private TextView catalogTextMiddle;
    
    private RelativeLayout catalogLayoutFar;
    private ImageView catalogIconFar;
    private TextView catalogTextFar;
    
    /**
     * Three dividers recoloured by applyTheme, which skips any null entry.
     */
    private View[] dividerViews;
    
    private RelativeLayout poiInfoLayout;
    private TextView poiInfoText;
    private TextView poiNameText;
    private ImageView poiHeaderIcon;
    
    private LinearLayout subtitleLayout;
    ImageButton backButton;
    
    private ViewGroup container;
    /**
     * Catalog codes as hex digit strings, indexed by searchMode 0 to 3; onClick prefixes "0x" and
     * decodes them, so "1a" becomes 26.
     */
    private String[] catalogSnapValues;
    private String[] catalogCenteredValues;
    
    /**
     * Centre and radius of the latest search; set by searchSpace and reused by centerMapOnPois and
     * by the observer's online retry.
     */
    SearchCircle searchCircle;
    int   searchCatalog;
    
    /**
     * POI picked by selectPoi; addViaPoint sends it to route calculation.
     */
    private SearchPoi selectedPoi;
    
    /**
     * True from startPoiMode until exitPoiMode; it decides what handleBack does and whether
     * selectPoi shows the subtitle.
     */
    private boolean inPoiMode = false;
    
    /**
     * One instance per panel holding a back-reference; release must pass this same instance to
     * deleteObserver.
     */
    private BNPoiSearcherObserver poiSearchObserver =
        new SearchResultObserver(this);
    
    Activity activity;
    
    public PoiSearchPanel(Activity activity, ViewGroup container, RouteGuideData data) {
        this.activity = activity;
        routeGuideData = data;
        this.container = container;
        
        rootView = JarUtils.inflate(activity, me.ixvelin.addWeixin.R.mipmap.cion_white_favor, null);
        
        searchButtonLayout = (LinearLayout) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.l_size);
        searchButtonText = (TextView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.list_content_size);
        
        
        titleLayout = (LinearLayout) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.list_title_size);
        
        catalogLayoutRight = (RelativeLayout) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.loadMoreFooterHeight);
        catalogIcon = (ImageView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.local_album_height);
        catalogText = (TextView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.m_size);
        catalogLayoutLeft = (RelativeLayout) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.message_btn_height);
        catalogIconLeft = (ImageView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.message_btn_width);
        catalogTextLeft = (TextView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.message_content_height);
        catalogLayoutMiddle = (RelativeLayout) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.negative_common_half_margin);
        catalogIconMiddle = (ImageView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.pager_indicator_height);
        catalogTextMiddle = (TextView)rootView.findViewById(me.ixvelin.addWeixin.R.dimen.pager_indicator_width);
        catalogLayoutFar = (RelativeLayout) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.pay_item_height);
        catalogIconFar = (ImageView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.phone_pre_code_width);
        catalogTextFar = (TextView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.publish_post_image_height);
        
        dividerViews =new View[3];
       dividerViews[0]  = rootView.findViewById(me.ixvelin.addWeixin.R.dimen.mainBarHeight);
       dividerViews[1] = rootView.findViewById(me.ixvelin.addWeixin.R.dimen.msg_header_size);
       dividerViews[2] = rootView.findViewById(me.ixvelin.addWeixin.R.dimen.pager_indicator_width_small);
       
       poiInfoLayout = (RelativeLayout) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.publish_post_image_width);
       poiInfoText = (TextView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.recommend_info_height);
       poiNameText = (TextView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.s_size);
       poiHeaderIcon = (ImageView) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.recommend_header_width);
               
       subtitleLayout = (LinearLayout) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.list_subtitle_size);
       
       // Starting state: no POI info, the search button shown instead of the subtitle, and a back
       // button that is invisible and not clickable until the observer enables it after a
       // successful search.
       poiInfoLayout.setVisibility(View.GONE);
       setSubtitleVisible(false);
       backButton = (ImageButton) rootView.findViewById(me.ixvelin.addWeixin.R.dimen.small_header_width);
       backButton.setVisibility(View.INVISIBLE);
       backButton.setClickable(false);
       setBackButtonImage(2130837772);
       backButton.setOnClickListener(new View.OnClickListener() {
           public void onClick(View view) {
               handleBack();
           }  
       });
       
       // catalogSnapValues must hold at least four entries, because onClick indexes it from 0 to
       // 3.
       catalogSnapValues = JarUtils.getResources().getStringArray(me.ixvelin.addWeixin.R.bool.default_circle_indicator_snap);
       catalogCenteredValues = JarUtils.getResources().getStringArray(me.ixvelin.addWeixin.R.bool.default_circle_indicator_centered);
       
       
       // SetOnClickListener
       searchButtonLayout.setOnClickListener(this);
       catalogLayoutRight.setOnClickListener(this);
       catalogLayoutLeft.setOnClickListener(this);
       catalogLayoutMiddle.setOnClickListener(this);
       catalogLayoutFar.setOnClickListener(this);
       poiHeaderIcon.setOnClickListener(this);
       poiInfoLayout.setOnClickListener(this);
       subtitleLayout.setOnClickListener(this);
       
       // poiSearchReady stays false until the observer sees a successful search, so refreshSearch
       // does nothing before then.
       BNPoiSearcher.getInstance().setObserver(poiSearchObserver);
       poiSearchReady = false;
       container.addView(rootView);
    }
    
    /**
     * Called by the observer with a search's POI list. An empty list empties the background cache
     * and clears layer 4. Otherwise each POI's mViewPoint is collected, the layer is shown, the
     * cache is refilled for the current searchMode, the layer is redrawn and the map is recentred.
     */
    void updateBackgroundLayer(ArrayList poiList){        
        LogUtil.e("RouteGuide", "updateBkgLayer()");
        ArrayList<GeoPoint> viewPoints = new ArrayList<GeoPoint>();
        viewPoints.clear();
        if (poiList.size() == 0) {
            BNPoiSearcher.getInstance().updateBkgCache(viewPoints, searchMode);
            BNPoiSearcher.getInstance().clearBkgCache();
            MapController.getInstance().clearLayer(4);     
        } else {
            // The list is raw, so each element is cast to SearchPoi; any other element type throws
            // ClassCastException.
            for (Iterator iterator = poiList.iterator(); iterator.hasNext();) {
                SearchPoi poi = (SearchPoi) iterator.next();
                viewPoints.add(poi.mViewPoint);           
            }
            BNMapController.getInstance().showLayer(4,
                    true);
            
            BNPoiSearcher.getInstance().updateBkgCache(viewPoints, searchMode);
            BNMapController.getInstance().updateLayer(4);
            centerMapOnPois(poiList);
        }
    }
    
    /**
     * Moves the map to the centre of searchCircle at level 15, with rotation 1, no overlooking and
     * no offsets, animated over 500.
     */
    private void centerMapOnPois(ArrayList poiList) {
        
        MapStatus mapStatus = MapController.getInstance().getMapStatus();
        
        if (mapStatus != null) {
            // The E6 accessors are divided by 1e5 before conversion, so a stored 11640000 is
            // passed as 116.4; the Bundle's MCx and MCy become the new centre.
            Bundle b = JNITools.LL2MC(searchCircle.mCenter.getLongitudeE6()/1e5, searchCircle.mCenter.getLatitudeE6()/1e5);
            mapStatus._CenterPtX = b.getInt("MCx");
            mapStatus._CenterPtY = b.getInt("MCy");
            mapStatus._Level = 15;
            mapStatus._Rotation = 1;
            mapStatus._Overlooking = 0;
            mapStatus._Xoffset = 0;
            mapStatus._Yoffset = 0;
        }
        
        MapController.getInstance().setMapStatus(mapStatus, 500);
    }
    
    /**
     * The subtitle and the search button swap places, with exactly one of them visible; INVISIBLE
     * keeps the hidden one's layout space.
     */
    private void setSubtitleVisible(boolean visible){
        if(subtitleLayout != null && searchButtonLayout != null){
            if(visible){
                subtitleLayout.setVisibility(View.VISIBLE);
                searchButtonLayout.setVisibility(View.INVISIBLE);
            }else{
                subtitleLayout.setVisibility(View.INVISIBLE);
                searchButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Starts a catalog space search for searchCatalog. It shows a loading indicator, chooses a
     * centre and radius, picks offline or online mode and issues the query. Every path that starts
     * no query dismisses the indicator here; otherwise the observer dismisses it.
     */
    private void searchSpace(){
        if(poiInfoLayout != null)
            poiInfoLayout.setVisibility(View.GONE);
        RouteRequestController.getInstance().showLoading(JarUtils.getResources().getString(2131230758));
        // Any earlier query is cancelled before the new one is issued.
        BNPoiSearcher.getInstance().cancelQuery();
        GeoPoint p = new GeoPoint();
        
        // The status bar height is removed so the centre is taken from the area below the bar; on
        // a 1080x1920 screen with a 60 pixel bar, that point is (540, 930).
        int topHeight = ScreenUtil.getStatusBarHeight(activity);
               
        // The first search uses the current location, or the screen centre when that location is
        // invalid. Later searches use the screen centre, so a user who pans the map searches the
        // new area.
        if (searchCount == 0) {
            p = RouteGuideLocation.getInstance().getCurrentPoint();
            if (!p.isValid()) {
                p = MapController.getInstance().screenToGeoPoint(ScreenUtil.getWidth(activity)/2, (ScreenUtil.getHeight(activity)-topHeight)/2);
            }
        } else {
            p = MapController.getInstance().screenToGeoPoint(ScreenUtil.getWidth(activity)/2, (ScreenUtil.getHeight(activity)-topHeight)/2);
        }

        //第4个按钮搜索范围扩大
        int radius = 5000;
        // searchMode 3 comes from catalogLayoutFar.
        if (searchMode == 3) {
            radius = 60000;
        }
        searchCircle = new SearchCircle(p, radius);
        
        // Offline mode (netMode 0, up to 100 results) is used whenever the local searcher was
        // created; otherwise online mode (netMode 1, up to 20 results).
        boolean onlineMode = true;
        boolean isSupportLocalSearch = BNPoiSearcher.getInstance().isCreateSuccess(0);
        LogUtil.e("RouteGuide", "searchSpace. isSupportLocalSearch = " + isSupportLocalSearch);
        if(isSupportLocalSearch){
            onlineMode = false;
        }
        
        int netMode = onlineMode?1:0;
        int maxReturnNum = 0;
        if(netMode == 0){
            LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OffLine");
            maxReturnNum = 100;
        } else if(netMode == 1){
            LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OnLine");
            maxReturnNum = 20;
        }
        // Only online mode needs the network; without it a toast is shown and no query is issued.
        if(!NetworkUtils.isNetworkAvailable(activity) && (netMode==1)){
            TipTool.onCreateToastDialog(activity, JarUtils.getResources().getString(2131230757));
            RouteRequestController.getInstance().dismissLoading();
        } else {
            LogUtil.e("RouteGuide", "searchSpace by catalog:"+searchCatalog+" center:"+searchCircle+" in netMode:"+netMode);
            boolean searchStarted = BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(searchCatalog, searchCircle, maxReturnNum, netMode);
            // A false return means no query started, so no event will arrive to dismiss the
            // loading indicator.
            if(!searchStarted){
                RouteRequestController.getInstance().dismissLoading();
            }
        }
    }
    
    /**
     * If selectPoi found no list, selectedPoi is still the blank SearchPoi it created. A failed
     * add is only logged.
     */
    private void addViaPoint(){
        boolean result = RouteGuideLocation.getInstance().addViaPtToCalcRoute(selectedPoi);
        if(!result){
            LogUtil.e("RouteGuide", "addViaPtToCalcRoute Failed");
        }
    }
    
    private void zoomToRoute(){
        BNRoutePlaner.getInstance().zoomToRouteBound();
    }
    
    /**
     * Sends the same state-machine event as the non-POI back path, then resets the map and panel
     * state and leaves POI mode.
     */
    private void exitPoiMode(){
        RouteGuideFSM.getInstance().run("[返回]按钮点击");
        RouteRequestController.getInstance().resetMapState();
        RouteRequestController.getInstance().resetPanelState();
        inPoiMode = false;
    }
    
    /**
     * Set to true by the observer after a successful search; read by refreshSearch.
     */
    boolean poiSearchReady;
    
    public void setBackButtonImage(int resId){
        backButton.setImageDrawable((JarUtils.getResources().getDrawable(resId)));
    }
    
    /**
     * Hiding uses GONE, while the constructor uses INVISIBLE.
     */
    public void setBackButtonVisible(boolean visiable){
        if(backButton != null){
            if(visiable){
                backButton.setVisibility(View.VISIBLE);
            }else{
                backButton.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Looks up the POI at poiIndex in the shared PoiSearchModel, centres the map on it over 300
     * (keeping the current zoom level) and shows its name in the info bar. The index must be at
     * most size minus 1: with 5 results, index 5 changes nothing. A null list also changes nothing
     * but leaves selectedPoi blank.
     */
    public void selectPoi(int poiIndex){
        LogUtil.e("RouteGuide", "poiIndex = " + poiIndex);
        PoiSearchModel searchModel = (PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel");
        selectedPoi = new SearchPoi();
        if(searchModel.getPoiList() != null){
            if(poiIndex <= searchModel.getPoiList().size() - 1){
                selectedPoi = (SearchPoi) searchModel.getPoiList().get(poiIndex);
                MapStatus mapStatus = MapController.getInstance().getMapStatus();
                if (mapStatus != null) {
                    Bundle b = JNITools.LL2MC(selectedPoi.mViewPoint.getLongitudeE6() / 1e5, selectedPoi.mViewPoint.getLatitudeE6() / 1e5);
                    mapStatus._CenterPtX = b.getInt("MCx");
                    mapStatus._CenterPtY = b.getInt("MCy");
                    mapStatus._Rotation = 1;
                    mapStatus._Overlooking = 0;
                    mapStatus._Xoffset = 0;
                    mapStatus._Yoffset = 0;
                    }
                MapController.getInstance().setMapStatus(mapStatus, 300);
                
                poiInfoLayout.setVisibility(View.VISIBLE);
                // In POI mode the subtitle takes the search button's place; otherwise the search
                // button stays shown.
                setSubtitleVisible(inPoiMode);
                poiHeaderIcon.setVisibility(View.VISIBLE);
                poiNameText.setText(selectedPoi.mName);
            }
        }
    }
    
    /**
     * Applies day or night backgrounds, icons and text colours, such as 0xff3f484b by day and
     * 0xff88969e by night for the catalog labels. It returns without any change if one of the
     * checked views is null.
     */
    public void applyTheme(boolean isDay) {        
        if(searchButtonLayout == null // 按钮
                || backButton == null   // 返回键
                || backButton == null
                || titleLayout == null
                || poiInfoLayout == null
                || catalogText == null
                || catalogTextLeft == null
                || catalogTextFar == null
                || catalogTextMiddle == null
                || poiInfoText == null   // poi 信息条
                || poiNameText == null   // poi 信息条
                || searchButtonText == null ){
            return ;
        } else {
            searchButtonLayout.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_black_with_big_corner));
            backButton.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_black_with_big_corner));
            if(backButton.isClickable())
                backButton.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(2130837773):JarUtils.getResources().getDrawable(2130837772));
            else
                backButton.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(2130837773):JarUtils.getResources().getDrawable(2130837772));
            titleLayout.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_black_with_big_corner));        
            poiInfoLayout.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_black_with_big_corner));        
            
            catalogLayoutRight.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_tab_selector_right):JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_tab_txt));
            catalogLayoutLeft.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_tab_selector_right):JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_tab_txt));
            catalogLayoutFar.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_tab_selector_right):JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_tab_txt));
            catalogLayoutMiddle.setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_tab_selector_right):JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_tab_txt));
                        
            catalogText.setTextColor(isDay ?0xff3f484b:0xff88969e);
            catalogTextLeft.setTextColor(isDay ?0xff3f484b:0xff88969e);
            catalogTextFar.setTextColor(isDay ?0xff3f484b:0xff88969e);
            catalogTextMiddle.setTextColor(isDay ?0xff3f484b:0xff88969e);
            
            poiInfoText.setTextColor(isDay ? 0xff3f484b:0xff7d8487);
            poiNameText.setTextColor(isDay ? 0xff333333:0xffb2ddc1);
            
           catalogIconLeft.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(2130837777):JarUtils.getResources().getDrawable(2130837776));
            catalogIcon.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(2130837769):JarUtils.getResources().getDrawable(2130837768));
            catalogIconMiddle.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(2130837771):JarUtils.getResources().getDrawable(2130837770));
            catalogIconFar.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(2130837775):JarUtils.getResources().getDrawable(2130837774));
            
            searchButtonText.setTextColor(isDay ? 0xff3f484b:0xff88969e);
            for(int nControl = 0; nControl < dividerViews.length; nControl++){
                if(dividerViews[nControl] != null)
                    dividerViews[nControl].setBackgroundDrawable(isDay ? JarUtils.getResources().getDrawable(2130837755):JarUtils.getResources().getDrawable(2130837756));
            }            
        }
    }
    
    /**
     * Removes the view only once, since rootView is then set to null, which also turns the later
     * onShow and onHide into no-ops for the view; the observer is unregistered on every call.
     */
    public void release(){
        if(container != null && rootView != null){
            container.removeView(rootView);
            rootView = null;
        }
        BNPoiSearcher.getInstance().deleteObserver(poiSearchObserver);
    }
    
    @Override
    protected void onShow() {
        if(rootView != null){
            rootView.setVisibility(View.VISIBLE);
        }
        super.onShow();
    }
    
    @Override
    protected void onHide() {
        if(rootView != null){
            rootView.setVisibility(View.GONE);
        }
        super.onHide();
    }
    
    /**
     * Repeats the last catalog search after at least one success; because searchCount is then
     * nonzero, it searches around the current screen centre.
     */
    public void refreshSearch(){
        if(poiSearchReady)
            searchSpace();
    }
    
    /**
     * Enters POI mode: the subtitle replaces the search button, the map zooms to the route bounds,
     * layer mode 3 is set, layers 3 and 4 are shown and layer 14 is hidden.
     */
    public void startPoiMode(){
        inPoiMode = true;
        setSubtitleVisible(true);
        zoomToRoute();
        MapController.getInstance().setLayerMode(3);
        MapController.getInstance().showLayer(3, true);
        MapController.getInstance().showLayer(4, true);
        MapController.getInstance().showLayer(14, false);
    }
    
    public void handleBack(){
        if(inPoiMode)
            exitPoiMode();
        else
            RouteGuideFSM.getInstance().run("[返回]按钮点击");
    }
    
    /**
     * Dispatches by view id. The search button acts as back, and each catalog button stores its
     * decoded code and index before searching.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(me.ixvelin.addWeixin.R.dimen.l_size == id){
            handleBack();
        }else if(me.ixvelin.addWeixin.R.dimen.loadMoreFooterHeight == id){
            searchCatalog = Integer.decode("0x" + catalogSnapValues[0]);
            searchMode = 0;
            searchSpace();
        }else if(me.ixvelin.addWeixin.R.dimen.message_btn_height == id){
            searchCatalog = Integer.decode("0x" + catalogSnapValues[1]);
            searchMode = 1;
            searchSpace();
        }else if(me.ixvelin.addWeixin.R.dimen.negative_common_half_margin == id){
            searchCatalog = Integer.decode("0x" + catalogSnapValues[2]);
            searchMode = 2;
            searchSpace();
        }else if(me.ixvelin.addWeixin.R.dimen.pay_item_height == id){
            searchCatalog = Integer.decode("0x" + catalogSnapValues[3]);
            searchMode = 3;
            searchSpace();
        }else if(me.ixvelin.addWeixin.R.dimen.recommend_header_width == id){
            // The header icon only hides the info bar and keeps selectedPoi.
            poiInfoLayout.setVisibility(View.GONE);
        }else if(me.ixvelin.addWeixin.R.dimen.publish_post_image_width == id){
            // A tap on the info bar adds the selected POI as a via point.
            addViaPoint();
        }else if(me.ixvelin.addWeixin.R.dimen.list_subtitle_size == id){
            exitPoiMode();
        }
        
    }
}
