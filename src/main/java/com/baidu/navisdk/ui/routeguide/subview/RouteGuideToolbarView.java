/*
 * Builds and drives the toolbar controls laid over the route-guidance map: a compass, a view-mode
 * button, an overview button, a map panel, a locate/pause button, and either a guidance-speed
 * button or network-refresh and road-condition buttons, chosen by static BNavConfig flags. The
 * constructor finds each view in the parent layout and attaches listener objects that are handed
 * this instance. Shared fields (dayStyle, routeGuideState, guidanceSpeedStep, itsEnabled,
 * viewMode) record the current state, and every icon refresh derives its drawable from them.
 * showControls and hideControls animate the controls in or out, then defer to the base class.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.control.MapController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideLocation;
import com.baidu.navisdk.ui.routeguide.control.RouteRequestController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.BNStatisticsManager;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

import me.ixvelin.addWeixin.R;

public class RouteGuideToolbarView extends BaseSubView {
	private CompassView compassView;
	private ImageButton modeButton;
	private ImageButton overviewButton;
	private MapPanelView mapPanel;
	private ImageButton locateButton;
	//导航状态，1-导航中，2-已暂停
	private int routeGuideState = 1;
	private ImageButton speedButton;
	//速度档位 1，2，3
	private int guidanceSpeedStep = 1;
	private ImageButton netRefreshButton;
	private ImageButton roadConditionButton;
	private ImageView netRefreshTip;
	private ProgressBar progressBar;	
	
	// 视图模式 1,2,3 = 3D, 2D, 俯视
	int viewMode;

	// 日夜模式, 默认日间模式
	private boolean dayStyle = true;

	/**
	 * Kept for statistics events, preference reads and animation loading, which all need a Context
	 * after construction.
	 */
	Context context;

	// its开关, 默认关闭
	private boolean itsEnabled = false;

	/**
	 * Assigned only when BNavConfig.pRGLocateMode is not 2, so it stays null otherwise;
	 * setNetRefreshVisible and hideControls check it before use.
	 */
	LinearLayout netRefreshTipLayout;

	/**
	 * Lets setModeIcon send its 3D or 2D statistics event at most once per instance; the first
	 * qualifying call clears it.
	 */
	private boolean statPending = true;

	/**
	 * Every later method assumes the views looked up here exist in parentView. speedButton is
	 * assigned on every path, but netRefreshButton, netRefreshTip, netRefreshTipLayout and
	 * roadConditionButton are assigned only when pRGLocateMode is not 2.
	 */
	public RouteGuideToolbarView(final Context context, View parentView, RouteGuideData data) {
		this.context = context;
		this.data = data;
		compassView = new CompassView(context, parentView);

		modeButton = (ImageButton) parentView.findViewById(R.id.rg_btn_mode);
        // The mode and overview buttons start invisible and first appear through showControls.
        modeButton.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar)parentView.findViewById(R.id.nsdk_view_progress_bar_for_operation);
        progressBar.setVisibility(View.GONE);
		modeButton.setOnClickListener(new ModeClickListener(this, context));

		mapPanel = new MapPanelView(context, parentView);
		mapPanel.getView().setVisibility(View.INVISIBLE);
		mapPanel.setListener(new MapPanelListener(this));
		
		locateButton = (ImageButton) parentView.findViewById(R.id.rg_btn_locate);
		locateButton.setOnClickListener(new LocateClickListener(this, context));
		// In locate mode 2 the locate button works as pause/resume, so it starts with the icon for
		// routeGuideState 1 and is visible; in other modes it gets a different icon pair and stays
		// hidden until showControls.
		if(BNavConfig.pRGLocateMode == 2){
			locateButton.setImageDrawable((dayStyle?JarUtils.getResources().getDrawable(R.drawable.bt_select_common):JarUtils.getResources().getDrawable(R.drawable.btn_edit)));
			locateButton.setVisibility(View.VISIBLE);			
		}else {
			locateButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837652):JarUtils.getResources().getDrawable(2130837653));
			locateButton.setVisibility(View.INVISIBLE);
		}
		

		speedButton = (ImageButton)parentView.findViewById(R.id.rg_btn_speed);
		speedButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837683):JarUtils.getResources().getDrawable(2130837684));
		speedButton.setOnClickListener(new SpeedClickListener(this, context));
		// Mode 2 shows the speed button and skips the network-refresh and road-condition setup
		// entirely, which is why those fields are null-checked everywhere else.
		if(BNavConfig.pRGLocateMode == 2){
			speedButton.setVisibility(View.VISIBLE);			
		}else {
			speedButton.setVisibility(View.INVISIBLE);
			//build net refresh btn
			netRefreshButton = (ImageButton)parentView.findViewById(R.id.rg_btn_net_refresh);
			netRefreshTipLayout = (LinearLayout) parentView.findViewById(R.id.rg_net_refresh_tip_layout);
			netRefreshTip = (ImageView) parentView.findViewById(R.id.rg_net_refresh_tip);
	        // With network refresh disabled, both the button and its tip layout are hidden, but
	        // the references are still kept.
	        if(BNavConfig.pRGNetRefreshEnable){
				netRefreshButton.setBackgroundDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(R.drawable.bg_black_with_big_corner));
				netRefreshButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837655):JarUtils.getResources().getDrawable(2130837657));
				netRefreshButton.setVisibility(View.VISIBLE);
				
		        PreferenceHelper pref = PreferenceHelper.getInstance(context.getApplicationContext());
		        // The tip is shown while the preference is true, and true is the default when it
		        // was never written. Its listener receives the same PreferenceHelper.
		        if(pref.getBoolean("sp_net_refresh_newbie_guide", true)){
		        	netRefreshTipLayout.setVisibility(View.VISIBLE);
		        	netRefreshTip.setOnClickListener(new NetRefreshTipClickListener(this, pref));
		        }

				netRefreshButton.setOnClickListener(new NetRefreshClickListener(this));
	        } else {
	        	netRefreshButton.setVisibility(View.INVISIBLE);
	        	netRefreshTipLayout.setVisibility(View.INVISIBLE);
	        }	
	        
			// Runs only on this non-mode-2 path, so roadConditionButton is never assigned in
			// locate mode 2.
			initRoadCondition(parentView);	        
		}
		
        // Looked up last, but applyDayNightStyle, showControls and hideControls all dereference
        // it.
        overviewButton = (ImageButton) parentView.findViewById(R.id.rg_btn_overview);
        overviewButton.setOnClickListener(new OverviewClickListener(this));
        overviewButton.setVisibility(View.INVISIBLE);
	}

	/**
	* 暂停或继续导航
	*/
	void togglePauseRouteGuide(Context context) {
		// State 1 pauses guidance, swaps the locate icon to its paused pair and moves to state 2;
		// state 2 resumes and moves back to 1. Any other value does nothing. The icon pair is
		// picked by dayStyle at the time of the call.
		if(routeGuideState == 1) {
			/**
			 * 暂停导航
			 */
			BNStatisticsManager.onEvent(context,"10116","10116");
			BNRouteGuider.getInstance().pauseRouteGuide();

			locateButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.btn_give_wx):JarUtils.getResources().getDrawable(R.drawable.card_filter_drawable));
			routeGuideState = 2;
		} else if(routeGuideState == 2) {
			/**
			 * 继续导航
			 */
			BNStatisticsManager.onEvent(context,"10117","10117");
			BNRouteGuider.getInstance().resumeRouteGuide();

			locateButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.bt_select_common):JarUtils.getResources().getDrawable(R.drawable.btn_edit));
			routeGuideState = 1;
		}
		
	}
	
	private void initRoadCondition(View parentView) {
		// When the feature flag is off, roadConditionButton stays null and
		// refreshRoadConditionIcon does nothing.
		if(BNavConfig.pRGRoadConditionEnable){
			roadConditionButton = (ImageButton) parentView.findViewById(R.id.rg_btn_road_condition);
			// The local flag starts from the persisted value, default false, so the toggle state
			// carries across sessions. The statistics event that follows records which of the two
			// states the session opened with.
			itsEnabled = PreferenceHelper.getInstance(context).getBoolean("NAVI_ITS_ON_OFF", false);
			if(itsEnabled) {
				BNStatisticsManager.onEvent(context,"10153","10153");
			} else {
				BNStatisticsManager.onEvent(context,"10154","10154");
			}
			refreshRoadConditionIcon();
			roadConditionButton.setOnClickListener(new RoadConditionClickListener(this));
			
			// Hides the locate button whenever road condition is enabled. setLocateVisible,
			// showControls and hideControls leave the locate button alone only when this flag is
			// on and pRGLocateMode is 1.
			locateButton.setVisibility(View.INVISIBLE);
		}
	}

	final void placeholder() {
	}

	void delayRouteRequest(Context context) {
		BNStatisticsManager.onEvent(context,"10139","10139");

		// Logs the statistics event first, then hands the delay value to the shared
		// RouteRequestController singleton.
		RouteRequestController.getInstance().requestDelayed(0x0000ea60);
	}

	/**
	 * 更新按钮和控件状态, 如指南针
	 */
	public void updateButtons() {
		// Only the compass and map panel refresh here; button icons change through
		// applyDayNightStyle and the action methods.
		updateCompass();
		updateMapPanel();
	}

	private void updateCompass() {
		compassView.update();
	}

	private void updateMapPanel() {
		mapPanel.update();
	}

	public void applyDayNightStyle(boolean dayStyle) {
		// Stored before the null check so later icon refreshes (refreshRoadConditionIcon,
		// togglePauseRouteGuide, cycleGuidanceSpeed) use the new style even if this call returns
		// early.
		this.dayStyle = dayStyle;

		if (compassView == null || modeButton == null || locateButton == null || mapPanel == null
				|| overviewButton == null) 
			return;
		
		// The FSM state name decides the mode icon: "Car3D", "North2D", and "BrowseMap" or
		// "SpaceSearch". Any other state leaves the existing mode icon unchanged.
		String currentState =  RouteGuideFSM.getInstance().getCurrentState();	

		modeButton.setBackgroundDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(R.drawable.bg_black_with_big_corner));
		overviewButton.setBackgroundDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(R.drawable.bg_black_with_big_corner));
		
		if ("Car3D".equals(currentState)) {
			modeButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.view_stroke):JarUtils.getResources().getDrawable(R.drawable.view_video_play_control));
		} else if ("North2D".equals(currentState)) {
			modeButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837658):JarUtils.getResources().getDrawable(2130837659));
		} else if ("BrowseMap".equals(currentState)||"SpaceSearch".equals(currentState)) {
			modeButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837649):JarUtils.getResources().getDrawable(2130837650));
		}
		
		locateButton.setBackgroundDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(R.drawable.bg_black_with_big_corner));
		// In locate mode 2 the icon follows routeGuideState, so a paused guide keeps its paused
		// icon after a day/night switch.
		if(BNavConfig.pRGLocateMode == 2){			
			if(1 == routeGuideState) {
				locateButton.setImageDrawable((dayStyle?JarUtils.getResources().getDrawable(R.drawable.bt_select_common):JarUtils.getResources().getDrawable(R.drawable.btn_edit)));
			} else {
				locateButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.btn_give_wx):JarUtils.getResources().getDrawable(R.drawable.card_filter_drawable));
			}
					
		}else {
			locateButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837652):JarUtils.getResources().getDrawable(2130837653));
		}
		mapPanel.setDayStyle(dayStyle);
		
		if(speedButton != null){
			speedButton.setBackgroundDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(R.drawable.bg_black_with_big_corner));
			// Re-applies the icon for the current guidanceSpeedStep in the new style. For example,
			// step 2 at night uses the second drawable of the step-2 pair. An out-of-range step
			// leaves the icon as is.
			switch (guidanceSpeedStep) {
				case 1:
					speedButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837683):JarUtils.getResources().getDrawable(2130837684));
					break;
				case 2:
					speedButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837685):JarUtils.getResources().getDrawable(2130837686));
					break;	
				case 3:
					speedButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837687):JarUtils.getResources().getDrawable(2130837688));
					break;	
				default:
					break;
			}
		}
		if(BNavConfig.pRGNetRefreshEnable && netRefreshButton != null){
			netRefreshButton.setBackgroundDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(R.drawable.bg_black_with_big_corner));
			netRefreshButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837655):JarUtils.getResources().getDrawable(2130837657));
		}
		// refreshRoadConditionIcon reads this.dayStyle, so it depends on the assignment at the top
		// of this method.
		if(BNavConfig.pRGRoadConditionEnable && roadConditionButton != null){
			roadConditionButton.setBackgroundDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.bg_blue_with_corner):JarUtils.getResources().getDrawable(R.drawable.bg_black_with_big_corner));
			refreshRoadConditionIcon();	
		}
        
		compassView.setDayStyle(dayStyle);
	}

	public void onHidden() {
	}

	public void setMapPanelVisible(boolean visible) {
		if(mapPanel != null) {
			mapPanel.setVisible(visible);
		}
	}

	/**
	 * Returns the map to a north-up, flat view centred on the current position, with a 300
	 * transition argument. Nothing happens when there is no MapStatus.
	 */
	final void recenterMapToRoute() {
		GeoPoint pos = RouteGuideLocation.getInstance().getCurrentPosition();
		MapStatus mapStatus  = MapController.getInstance().getMapStatus();
        if (null != mapStatus) {
            mapStatus._Rotation = 1;
            mapStatus._Overlooking = 0;
            mapStatus._Xoffset = 0;
            mapStatus._Yoffset = 0;

            // The E6 coordinates are divided by 100000.0 before conversion; for example, a
            // longitudeE6 of 11639000 gives 116.39. The returned Bundle supplies the centre under
            // the keys "MCx" and "MCy".
            Bundle bundle = JNITools.LL2MC(pos.getLongitudeE6() / 100000.0,
       		 	pos.getLatitudeE6() / 100000.0);
            mapStatus._CenterPtX = bundle.getInt("MCx");
            mapStatus._CenterPtY = bundle.getInt("MCy");

            MapController.getInstance().setMapStatus(mapStatus, 300);        
        }
	}

	/**
	 * 切换its路况显示
	 */
	final void toggleItsRoadCondition() {
		// Switching on requires both the field and the stored preference to be false. Without a
		// network, only a toast is shown and the flag stays false, so the user can try again.
		if(!itsEnabled && !PreferenceHelper.getInstance(context).getBoolean("NAVI_ITS_ON_OFF", false)) { //设置路况开启
        	if (NetworkUtils.isNetworkAvailable(context)) {    			
            	MapController.getInstance().setItsEnabled(true);
            	MapController.getInstance().setTrafficShown(true);
	            PreferenceHelper.getInstance(context).putBoolean("NAVI_ITS_ON_OFF", true);	            
				itsEnabled = true;
	            
    		    TipTool.onCreateToastDialog(context, JarUtils.getResources().getString(2131230743));
    		    
    		    BNStatisticsManager.onEvent(context,"10153","10153");
    		    
            } else { //无网络情况下，给出提示
            	TipTool.onCreateToastDialog(context, JarUtils.getResources().getString(2131230742));            	
            	itsEnabled = false;
            }
			
		} else if (itsEnabled && PreferenceHelper.getInstance(context).getBoolean("NAVI_ITS_ON_OFF", false)) {//设置路况关闭
			MapController.getInstance().setTrafficShown(false);
            PreferenceHelper.getInstance(context).putBoolean("NAVI_ITS_ON_OFF", false);         
			itsEnabled = false;
			
		    TipTool.onCreateToastDialog(context, JarUtils.getResources().getString(2131230745));
		    
		    BNStatisticsManager.onEvent(context,"10154","10154");
		    
        }
		BNStatisticsManager.onEvent(context,"10152","10152");
		refreshRoadConditionIcon();
    }
	
	/**
	 * Picks one of four drawables from itsEnabled and dayStyle; does nothing when road condition
	 * is disabled or the button was never looked up.
	 */
	private void refreshRoadConditionIcon() {
		if(roadConditionButton != null) {
			if(itsEnabled){
				roadConditionButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.bg_cell_tag_unselected):JarUtils.getResources().getDrawable(R.drawable.bg_circle_yellow));
			} else {
				roadConditionButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.bg_cell_tag_image_selected):JarUtils.getResources().getDrawable(R.drawable.bg_cell_tag_selected));
			}
		}
	}

	/**
	 * 切换导航速度
	 */
	final void cycleGuidanceSpeed() {
		// Each call advances one step and passes the speed value for the step it enters. Starting
		// at step 1, three calls send 20, 40 and then -60, and the cycle returns to step 1 with
		// the step-1 icon. An unexpected step value leaves everything unchanged.
		switch (guidanceSpeedStep) {
			case 1:
		        BNRouteGuider.getInstance().setGuidanceSpeed(20);
		        speedButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837685):JarUtils.getResources().getDrawable(2130837686));
		        guidanceSpeedStep = 2;
				break;
	        case 2:
	        	BNRouteGuider.getInstance().setGuidanceSpeed(40);
	        	speedButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837687):JarUtils.getResources().getDrawable(2130837688));
	        	guidanceSpeedStep = 3;
	        	break;
			case 3:
	        	BNRouteGuider.getInstance().setGuidanceSpeed(-60);
		        speedButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837683):JarUtils.getResources().getDrawable(2130837684));		        
	        	guidanceSpeedStep = 1;
	        	break;
			default:
				break;
		}			
	}
	
	/**
	 * Maps the requested drawable id to viewMode 1, 2 or 3 and sets the matching day or night
	 * icon. An id that matches none of the three changes nothing.
	 */
	public void setModeIcon(int resId) {
		if (resId == R.drawable.view_stroke) {
			modeButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.view_stroke):JarUtils.getResources().getDrawable(R.drawable.view_video_play_control));
			viewMode = 1;
			
			// Only the first 3D or 2D icon sets the statistics event, and which event depends on
			// pRGLocateMode. The third mode neither logs an event nor clears statPending.
			if(statPending && context != null){
				if(BNavConfig.pRGLocateMode == 2) {
					BNStatisticsManager.onEvent(context,"10123","10123");
				} else {
					BNStatisticsManager.onEvent(context,"10129","10129");
				}				
				statPending = false;
			}			
		} else if (resId == 2130837658) {
			modeButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837658):JarUtils.getResources().getDrawable(2130837659));
			viewMode = 2;
			
			if(statPending && context != null){
				if(BNavConfig.pRGLocateMode == 2) {
					BNStatisticsManager.onEvent(context,"10121","10121");
				} else {
					BNStatisticsManager.onEvent(context,"10127","10127");
				}				
				statPending = false;
			}			
		} else if (resId == 2130837649) {
			modeButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(2130837649):JarUtils.getResources().getDrawable(2130837650));
			viewMode = 3;
		}
	}
	public void setLocateVisible(boolean visible){	
		// Ignored when road condition is enabled and pRGLocateMode is 1, matching the rule in
		// showControls and hideControls so the locate button stays hidden in that setup.
		if(!BNavConfig.pRGRoadConditionEnable || BNavConfig.pRGLocateMode != 1){
			if(locateButton != null){
				if (visible){
					locateButton.setVisibility(View.VISIBLE);//定位按钮
				} else{
					// Uses GONE here, which frees the button's layout space, while hideControls
					// uses INVISIBLE.
					locateButton.setVisibility(View.GONE);
				}				
			}			
		}
	}
	
	public void setNetRefreshVisible(boolean visible){
		if(netRefreshButton != null){
			if (visible){
				netRefreshButton.setVisibility(View.VISIBLE);
			} else{
				// Hiding the button also hides the newbie tip, but showing it again does not bring
				// the tip back.
				netRefreshButton.setVisibility(View.INVISIBLE);
				
				if(netRefreshTipLayout != null) {
					netRefreshTipLayout.setVisibility(View.INVISIBLE);
				}
			}
		}				
	}	
	
	public void setRoadConditionVisible(boolean visible){
		if(roadConditionButton != null){
			if (visible){
				roadConditionButton.setVisibility(View.VISIBLE);
			} else{
				roadConditionButton.setVisibility(View.INVISIBLE);
			}
		}		
	}

	@Override
	protected void showControls() {
		// One animation instance is attached only to controls not currently shown, so controls
		// that are already visible do not replay it.
		Animation animation = JarUtils.loadAnimation(context, R.layout.activity_input_wx);

		compassView.show();

		if (!modeButton.isShown()) {
			modeButton.setAnimation(animation);
		}

		modeButton.setVisibility(View.VISIBLE);

		if (!overviewButton.isShown()) {
			overviewButton.setAnimation(animation);
		}
		
		overviewButton.setVisibility(View.VISIBLE);

		if (!mapPanel.getView().isShown()) {
			mapPanel.getView().setAnimation(animation);
		}
		mapPanel.show();
		// The locate button is animated and shown unless road condition is enabled with
		// pRGLocateMode 1, the same condition used in setLocateVisible.
		if(!BNavConfig.pRGRoadConditionEnable || BNavConfig.pRGLocateMode != 1){
			if (!locateButton.isShown()) {
				locateButton.setAnimation(animation);
			}
			locateButton.setVisibility(View.VISIBLE);//定位按钮
		}

		// Mode 2 refreshes the pause/resume icon from routeGuideState and shows the speed button.
		// Other modes hide the speed button and show the network-refresh and road-condition
		// buttons only if they exist and their flags are on.
		if (BNavConfig.pRGLocateMode == 2) {
			if(1 == routeGuideState) {
				locateButton.setImageDrawable((dayStyle?JarUtils.getResources().getDrawable(R.drawable.bt_select_common):JarUtils.getResources().getDrawable(R.drawable.btn_edit)));
			} else {
				locateButton.setImageDrawable(dayStyle?JarUtils.getResources().getDrawable(R.drawable.btn_give_wx):JarUtils.getResources().getDrawable(R.drawable.card_filter_drawable));				
			}
			if (!speedButton.isShown()) {
				speedButton.setAnimation(animation);
			}
			speedButton.setVisibility(View.VISIBLE);
		} else {
			speedButton.setVisibility(View.INVISIBLE);	
			if(BNavConfig.pRGNetRefreshEnable && netRefreshButton != null){
				if (!netRefreshButton.isShown()) {
					netRefreshButton.setAnimation(animation);
				}
				netRefreshButton.setVisibility(View.VISIBLE);
			}
			if(BNavConfig.pRGRoadConditionEnable && roadConditionButton != null){
				if (!roadConditionButton.isShown()) {
					roadConditionButton.setAnimation(animation);
				}
				roadConditionButton.setVisibility(View.VISIBLE);	
			}
		}
		
		// The base class runs after every control here has been made visible.
		super.showControls();
	}

	public void setModeVisible(boolean visible){
		if(visible) {
			modeButton.setVisibility(View.VISIBLE);
		} else {
			modeButton.setVisibility(View.INVISIBLE);
		}		
	}
	
	@Override
	protected void hideControls() {
		// Mirrors showControls: the animation is attached only to controls currently shown, and
		// each is then made invisible.
		Animation animation = JarUtils.loadAnimation(context, R.layout.activity_login);

		if (mapPanel.getView().isShown()) {
			mapPanel.getView().setAnimation(animation);
		}
		mapPanel.hide();
		
		if (modeButton.isShown()) {
			modeButton.setAnimation(animation);
		}

		modeButton.setVisibility(View.INVISIBLE);

		if (overviewButton.isShown()) {
			overviewButton.setAnimation(animation);
		}
		
		overviewButton.setVisibility(View.INVISIBLE);
		
		if(!BNavConfig.pRGRoadConditionEnable || BNavConfig.pRGLocateMode != 1){
			if (locateButton.isShown()) {
				locateButton.setAnimation(animation);
			}
			locateButton.setVisibility(View.INVISIBLE);//定位按钮
		}

		// The speed button is animated only in mode 2, where showControls makes it visible, but it
		// is set invisible in every mode.
		if (BNavConfig.pRGLocateMode == 2 && speedButton.isShown()) {
			speedButton.setAnimation(animation);
		}
		speedButton.setVisibility(View.INVISIBLE);
		
		// Requires both the button and the tip layout to be non-null, because both are animated
		// and hidden together.
		if(BNavConfig.pRGNetRefreshEnable && netRefreshButton != null && netRefreshTipLayout != null){
			if (netRefreshButton.isShown()) {
				netRefreshButton.setAnimation(animation);
			}
			if (netRefreshTipLayout.isShown()) {
				netRefreshTipLayout.setAnimation(animation);
			}
			netRefreshButton.setVisibility(View.INVISIBLE);
			netRefreshTipLayout.setVisibility(View.INVISIBLE);
		}
		
		if(BNavConfig.pRGRoadConditionEnable && roadConditionButton != null){
			if (roadConditionButton.isShown()) {
				roadConditionButton.setAnimation(animation);
			}
			roadConditionButton.setVisibility(View.INVISIBLE);	
		}
		
		super.hideControls();
	}	
	
}
