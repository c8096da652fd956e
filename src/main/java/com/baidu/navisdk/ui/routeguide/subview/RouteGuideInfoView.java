/*
 * Drives a route-guidance info panel that shows progress to the next road, remaining and total
 * distance, time, and a road and speed icon. The constructor looks up every view, wires touch
 * listeners and sets text sizes scaled by screen density. updateData and applyRouteInfo read
 * Bundles and push formatted values into the views. applyRouteInfo also edits the shared static
 * RoutePlanModel.sNavNodeList, removing index 1 once per approach, and rebuilds the history store
 * from it on a new thread through resetHistory. The remaining methods toggle visibility,
 * animations and highlight colors.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.util.SysOSAPI;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RouteGuideInfoView extends BaseSubView {
	private RelativeLayout container;
	FrameLayout frameContainer;
	private RelativeLayout contentLayout;
	ImageView headerImage;
	private RelativeLayout titleBar;
	private ImageView roadIcon;
	private TextView remainDistanceText;
	private ProgressBar progressBar;
	private View panel;
	TextView roadNameText;
	private ImageView turnIcon;
	private TextView cameraCountText;
	private TextView distanceText;
	private TextView timeText;
	private RelativeLayout firstSubLayout;
	private RelativeLayout secondSubLayout;
	private RelativeLayout thirdSubLayout;
	HashMap cache = new HashMap();
	Context context;
	/**
	 * Pixel size for the non-numeric runs in the distance and time texts; the default of 15 is
	 * replaced in the constructor.
	 */
	private int firstTextSize = 15;
	/**
	 * Pixel size for the non-numeric runs in the remaining-distance text.
	 */
	private int secondTextSize = 15;
	/**
	 * Set true by show and false by hide.
	 */
	private boolean visible;
	/**
	 * Makes sure only one node is removed per approach; applyRouteInfo sets it when it removes a
	 * node and clears it once remain_dist is 120 or more.
	 */
	private boolean waypointDropped;

	public RouteGuideInfoView(Context paramContext, View paramView, RouteGuideData paramRouteGuideData) {
		this.context = paramContext;
		this.routeGuideData = paramRouteGuideData;
		this.container = ((RelativeLayout)paramView.findViewById(me.ixvelin.addWeixin.R.dimen.tag_height));
		this.frameContainer = ((FrameLayout)paramView.findViewById(me.ixvelin.addWeixin.R.dimen.titleBarAndToggleViewHeight));
		this.titleBar = ((RelativeLayout)paramView.findViewById(me.ixvelin.addWeixin.R.dimen.titleBarHeight));
		this.headerImage = ((ImageView)paramView.findViewById(me.ixvelin.addWeixin.R.dimen.tiny_header_width));
		this.contentLayout = ((RelativeLayout)paramView.findViewById(me.ixvelin.addWeixin.R.dimen.xs_size));
		this.firstSubLayout = ((RelativeLayout)this.contentLayout.findViewById(me.ixvelin.addWeixin.R.dimen.xxl_size));
		this.secondSubLayout = ((RelativeLayout)this.contentLayout.findViewById(2131165284));
		this.thirdSubLayout = ((RelativeLayout)this.contentLayout.findViewById(2131165281));
		this.roadIcon = ((ImageView)paramView.findViewById(me.ixvelin.addWeixin.R.dimen.toggleViewHeight));
		this.remainDistanceText = ((TextView)paramView.findViewById(me.ixvelin.addWeixin.R.dimen.toggle_header_close_height));
		this.progressBar = ((ProgressBar)paramView.findViewById(me.ixvelin.addWeixin.R.dimen.toggle_header_open_height));
		// Starts empty until the first remain_dist and start_dist values arrive.
		this.progressBar.setProgress(0);
		this.titleBar.setOnTouchListener(new TitleBarTouchListener(this));
		this.panel = paramView.findViewById(me.ixvelin.addWeixin.R.dimen.user_info_rect_width);
		this.roadNameText = ((TextView)paramView.findViewById(me.ixvelin.addWeixin.R.dimen.xl_size));
		this.distanceText = ((TextView)paramView.findViewById(2131165280));
		this.timeText = ((TextView)paramView.findViewById(2131165286));
		this.panel.setOnTouchListener(new PanelTouchListener(this));
		this.turnIcon = ((ImageView)paramView.findViewById(2131165282));
		this.cameraCountText = ((TextView)paramView.findViewById(2131165283));
		updateTurnIcon();
		// Density-scaled and truncated, so with a density of 2.0 both sizes become 30 px.
		this.firstTextSize = ((int)(SysOSAPI.density * 15.0F));
		this.secondTextSize = ((int)(SysOSAPI.density * 15.0F));
		init();
	}

	/**
	 * Turns remaining distance (paramInt1) and segment start distance (paramInt2) into a 0 to 100
	 * percentage of the segment covered. With remaining 300 and start 1000 this gives
	 * (1000-300)*100/1000 = 70. A remaining distance larger than the start gives 0, and either
	 * value at zero or below gives 100.
	 */
	private void updateProgress(int paramInt1, int paramInt2) {
		int progress;
		if (paramInt1 > 0 && paramInt2 > 0) {
			if (paramInt1 > paramInt2) {
				progress = 0;
			} else {
				progress = (paramInt2 - paramInt1) * 100 / paramInt2;
			}
		} else {
			progress = 100;
		}
		LogUtil.e("RouteGuide", "next road Pos = " + progress + " startDist = " + paramInt2 + " Rem = " + paramInt1);
		this.progressBar.setProgress(progress);
	}

	// Shrinks the non-numeric parts (units) of the text.
	private void setTimeText(String paramString) {
		// Null or empty input leaves the previous text on screen.
		if (!TextUtils.isEmpty(paramString)) {
			SpannableString localSpannableString = new SpannableString(paramString);
			// Each run of characters other than digits and '<' gets the smaller absolute size, so
			// "12 min" keeps "12" at the view's size and shrinks " min".
			Matcher localMatcher = Pattern.compile("[^0-9<]+").matcher(paramString);
			while (localMatcher.find()) {
				localSpannableString.setSpan(new AbsoluteSizeSpan(this.firstTextSize), localMatcher.start(), localMatcher.end(), 33);
			}
			this.timeText.setText(localSpannableString);
		}
	}

	private void setDistanceText(String paramString) {
		if (!TextUtils.isEmpty(paramString)) {
			SpannableString localSpannableString = new SpannableString(paramString);
			// Unlike the time pattern, '.' is also excluded, so in "1.5km" the whole "1.5" keeps
			// full size and only "km" is shrunk.
			Matcher localMatcher = Pattern.compile("[^0-9.<]+").matcher(paramString);
			while (localMatcher.find()) {
				localSpannableString.setSpan(new AbsoluteSizeSpan(this.firstTextSize), localMatcher.start(), localMatcher.end(), 33);
			}
			this.distanceText.setText(localSpannableString);
		}
	}

	private void setRemainDistanceText(String paramString) {
		if (!TextUtils.isEmpty(paramString)) {
			SpannableString localSpannableString = new SpannableString(paramString);
			Matcher localMatcher = Pattern.compile("[^0-9.<]+").matcher(paramString);
			while (localMatcher.find()) {
				localSpannableString.setSpan(new AbsoluteSizeSpan(this.secondTextSize), localMatcher.start(), localMatcher.end(), 33);
			}
			this.remainDistanceText.setText(localSpannableString);
		}
	}

	private void updateTurnIcon() {
		// In locate mode 2 the camera count is hidden; in any other mode it is shown and
		// setSpeedLevel keeps it updated.
		if (BNavConfig.pRGLocateMode == 2) {
			this.turnIcon.setImageDrawable(JarUtils.getResources().getDrawable(2130837671));
			this.cameraCountText.setVisibility(View.GONE);
		} else {
			this.turnIcon.setImageDrawable(JarUtils.getResources().getDrawable(2130837673));
			this.cameraCountText.setVisibility(View.VISIBLE);
		}
		this.turnIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears every stored history and then re-adds each node from index 1 onward, skipping the
	 * node at index 0. applyRouteInfo calls it from a new thread right after removing a node, so
	 * it stores the list as it is after that removal.
	 */
	final void resetHistory() {
		ContinueNaviHistoryHelper.getInstance(this.context).clearAllHistories();
		for (int i = 1; i < RoutePlanModel.sNavNodeList.size(); i++) {
			ContinueNaviHistoryHelper.getInstance(this.context).addHistory((RoutePlanNode)RoutePlanModel.sNavNodeList.get(i));
		}
	}

	@Override
	public void show() {
		LogUtil.e("RouteGuide", "show BEGIN");
		this.container.setVisibility(View.VISIBLE);
		this.panel.setVisibility(View.VISIBLE);
		this.visible = true;
	}

	/**
	 * A null bundle is ignored. "updatetype" 1 refreshes next-road progress, distance, icon and
	 * name, and 2 refreshes total distance and time. Any other type is only logged. Bundle.getInt
	 * returns 0 for a missing key, so a type 1 bundle without remain_dist shows 100 percent.
	 */
	public void updateData(Bundle paramBundle) {
		if (paramBundle != null) {
			LogUtil.e("RouteGuide", "updateData");
			int i = paramBundle.getInt("updatetype");
			if (i == 1) {
				int j = paramBundle.getInt("remain_dist");
				int k = paramBundle.getInt("start_dist");
				LogUtil.e("RouteGuide", "next road startDist = " + k + " Rem = " + j);
				updateProgress(j, k);
				StringBuffer localStringBuffer2 = new StringBuffer();
				RoutePlanUtil.formatDistance(j, RoutePlanUtil.UnitLangEnum.ZH, localStringBuffer2);
				if (localStringBuffer2 != null) {
					setRemainDistanceText(localStringBuffer2.toString());
				}
				if (paramBundle.containsKey("resid")) {
					int i1 = paramBundle.getInt("resid");
					this.roadIcon.setImageDrawable(JarUtils.getResources().getDrawable(i1));
				}
				if (paramBundle.containsKey("road_name")) {
					String str2 = paramBundle.getString("road_name");
					LogUtil.e("RouteGuide", str2);
					this.roadNameText.setText(str2);
				}
				return;
			}
			if (i == 2)	{
				int i2 = paramBundle.getInt("totaldist");
				int i3 = paramBundle.getInt("totaltime");
				StringBuffer localStringBuffer1 = new StringBuffer();
				RoutePlanUtil.formatDistance(i2, RoutePlanUtil.UnitLangEnum.ZH, localStringBuffer1);
				setDistanceText(localStringBuffer1.toString());
				setTimeText(RoutePlanUtil.formatTime2(i3, 2));
				return;
			}
			LogUtil.e("RouteGuide", "SimpleGuideModel updateType = " + i);
		}
	}

	/**
	 * Returns early in locate mode 2, leaving the icon and count unchanged. Otherwise the level
	 * picks one of three icons: below 3, 3 to 5, or above 5. The level is then written as the
	 * count text. The argument must be non-null, since it is unboxed.
	 */
	public void setSpeedLevel(Integer paramInteger) {
		if (BNavConfig.pRGLocateMode == 2) {
			return;
		}
		int i = paramInteger;
		if (paramInteger.intValue() < 3)
			this.turnIcon.setImageDrawable(JarUtils.getResources().getDrawable(2130837673));
		else if (i >= 3 && i <= 5)
			this.turnIcon.setImageDrawable(JarUtils.getResources().getDrawable(2130837674));
		else if (i > 5)
			this.turnIcon.setImageDrawable(JarUtils.getResources().getDrawable(2130837672));
		this.cameraCountText.setText(paramInteger.toString());
	}

	/**
	 * Returns without change if titleBar, panel or roadNameText is null. When highlighted, all
	 * four texts share one color. When not highlighted, the road name gets its own color and the
	 * other three texts share a second one.
	 */
	public void setHighlight(boolean paramBoolean) {
		int highlightColor = -11775138;
		if ((this.titleBar == null) || (this.panel == null) || (this.roadNameText == null)) {
			return;
		}
		this.titleBar.setBackgroundDrawable(paramBoolean
				? JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_blue_with_corner)
				: JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_black_with_big_corner));
		this.panel.setBackgroundDrawable(paramBoolean
				? JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_blue_with_corner)
				: JarUtils.getResources().getDrawable(me.ixvelin.addWeixin.R.drawable.bg_black_with_big_corner));
		this.roadNameText.setTextColor(paramBoolean ? -11775138 : -1);
		this.distanceText.setTextColor(paramBoolean ? -11775138 : -4997951);
		this.timeText.setTextColor(paramBoolean ? -11775138 : -4997951);
		this.cameraCountText.setTextColor(!paramBoolean ? -4997951 : highlightColor);
	}

	@Override
	public void hide() {
		// INVISIBLE keeps the views' layout space, unlike GONE.
		this.container.setVisibility(View.INVISIBLE);
		this.panel.setVisibility(View.INVISIBLE);
		this.visible = false;
	}

	/**
	 * Applies only the keys the bundle contains, so partial updates leave other views as they
	 * were. Missing keys keep the defaults i = 0 and j = -1, and with those values the
	 * node-removal check below cannot pass.
	 */
	public void applyRouteInfo(Bundle paramBundle) {
		int i = 0;
		int j = -1;
		if (paramBundle.containsKey("resid")) {
			i = paramBundle.getInt("resid");
			this.roadIcon.setImageDrawable(JarUtils.getResources().getDrawable(i));
		}
		if (paramBundle.containsKey("remain_dist")) {
			j = paramBundle.getInt("remain_dist");
			// Moving 120 or more from the node re-arms removal for the next approach. For example,
			// reports of 150, 100, 80 and then 500 clear the flag, remove one node at 100, skip
			// 80, and re-arm at 500.
			if (j >= 120) {
				this.waypointDropped = false;
			}
			int i2 = paramBundle.getInt("start_dist");
			updateProgress(j, i2);
			StringBuffer localStringBuffer1 = new StringBuffer();
			RoutePlanUtil.formatDistance(j, RoutePlanUtil.UnitLangEnum.ZH, localStringBuffer1);
			if (localStringBuffer1 != null) {
				setRemainDistanceText(localStringBuffer1.toString());
			}
		}
		if (paramBundle.containsKey("road_name")) {
			String str = paramBundle.getString("road_name");
			this.roadNameText.setText(str);
		}
		if (paramBundle.containsKey("totaldist")) {
			int k = paramBundle.getInt("totaldist");
			StringBuffer localStringBuffer2 = new StringBuffer();
			RoutePlanUtil.formatDistance(k, RoutePlanUtil.UnitLangEnum.ZH, localStringBuffer2);
			setDistanceText(localStringBuffer2.toString());
		}
		if (paramBundle.containsKey("totaltime")) {
			int m = paramBundle.getInt("totaltime");
			setTimeText(RoutePlanUtil.formatTime2(m, 2));
		}
		// Needs at least three nodes, so removing index 1 still leaves two.
		if (RoutePlanModel.sNavNodeList.size() < 3) {
			return;
		}
		// Close to a waypoint: drop it from the node list and save the remaining nodes in the background.
		if ((i == 2130837744) || (i == 2130837745)) {
			if ((j < 120) && (j >= 0)) {
				if (!this.waypointDropped) {
					this.waypointDropped = true;
					RoutePlanModel.sNavNodeList.remove(1);
					new Thread(new ResetHistoryRunnable(this)).start();
				}
			}
		}
	}

	public void init() {
	}

	public void clearCache() {
		this.cache.clear();
	}

	public void showContainer() {
		this.container.setVisibility(View.VISIBLE);
	}

	public void showPanelAnimated() {
		if (this.panel == null) {
			return;
		}
		// The animation is attached only when the road name isn't shown, so a panel that is
		// already up doesn't replay its entry animation.
		Animation localAnimation = JarUtils.loadAnimation(this.context, me.ixvelin.addWeixin.R.layout.activity_phone_input);
		localAnimation.setAnimationListener(new PanelShowAnimationListener(this));
		if (!this.roadNameText.isShown()) {
			this.panel.setAnimation(localAnimation);
		}
		this.roadNameText.setVisibility(View.VISIBLE);
		this.panel.setVisibility(View.VISIBLE);
	}

	public void showPanel() {
		if (this.panel == null) {
			return;
		}
		Animation localAnimation = JarUtils.loadAnimation(this.context, me.ixvelin.addWeixin.R.layout.activity_phone_input);
		if (!this.roadNameText.isShown()) {
			this.panel.setAnimation(localAnimation);
		}
		this.panel.setVisibility(View.VISIBLE);
	}

	/**
	 * The hide animation is attached only while the road name is shown. The panel is still set
	 * VISIBLE here, so the animation plays on a visible panel, and PanelHideAnimationListener
	 * receives its events.
	 */
	public void hidePanelAnimated() {
		if (this.panel == null) {
			return;
		}
		Animation localAnimation = JarUtils.loadAnimation(this.context, me.ixvelin.addWeixin.R.layout.activity_phone_login);
		localAnimation.setAnimationListener(new PanelHideAnimationListener(this));
		if (this.roadNameText.isShown()) {
			this.panel.setAnimation(localAnimation);
		}
		this.panel.setVisibility(View.VISIBLE);
	}

	public void showLayout() {
		// Does nothing unless all three views were found.
		if ((this.container == null) || (this.frameContainer == null) || (this.headerImage == null)) {
			return;
		}
		this.container.setVisibility(View.VISIBLE);
		this.frameContainer.setVisibility(View.VISIBLE);
		// Stops any animation still running on the frame so it shows in its final, visible state
		// at once.
		this.frameContainer.clearAnimation();
		this.headerImage.setVisibility(View.GONE);
	}
}
