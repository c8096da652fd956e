/*
 * Two-level place picker. The main list shows regions built from ProvinceData.regions, and a
 * second list inside pullLayout shows the sub-entries of the chosen region. Clicking a region that
 * has sub-entries swaps which list is visible. Clicking one without sub-entries posts event 12
 * with its name and goes back. Sub-entry clicks go to LocationItemClickListener and the back
 * button to LocationBackListener.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.OccupationAdapter;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.model.ImageBucket;
import me.ixvelin.addWeixin.util.ProvinceData;
import me.ixvelin.addWeixin.views.base.local.BaseExternLocalListView;
import me.ixvelin.addWeixin.widget.LoadMoreFooterView;
import me.ixvelin.addWeixin.widget.PullListLayout;
import me.ixvelin.addWeixin.widget.RefreshHeaderView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class LocationView extends BaseExternLocalListView implements AdapterView.OnItemClickListener {
	/**
	 * Sub-entries of the last clicked region, as shown in listView2.
	 */
	JSONArray subItems;
	private JSONArray cityData;
	private BaseJsonArrayAdapter adapter3;
	protected PullListLayout pullLayout;
	protected ListView listView2;
	/**
	 * Name of the last clicked region; starts empty.
	 */
	String selectedName = "";
	
	public LocationView(Context context) {
		super(context);
	}

	@Override
	public BaseJsonArrayAdapter createAdapter() {
		return new OccupationAdapter();
	}

	@Override
	public RefreshHeaderView createRefreshHeader() {
		return null;
	}

	@Override
	public LoadMoreFooterView createLoadMoreFooter() {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The second list lives in pull_list_layout1 and gets its own OccupationAdapter, separate
		// from the base list's adapter.
		pullLayout = (PullListLayout) findViewById2(R.id.pull_list_layout1);
		pullLayout.setListView(createListView());
		listView2 = pullLayout.getListView();
		adapter3 = new OccupationAdapter();
		listView2.setAdapter(adapter3);
		titleText.setText("所在地");
		listView.setOnItemClickListener(this);
		listView.postDelayed(new LocationRefreshTask(this),
				500);
		listView2.setOnItemClickListener(new LocationItemClickListener(this));
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.view_location;
	}
	@Override
	public void onShow() {
		super.onShow();
		adapter.setJsonArray(cityData);
	}

	@Override
	public Object getData() {
		return buildCityData();
	}
	@Override
	public void initViews(){
		super.initViews();
		leftButton.setOnClickListener(new LocationBackListener(this));
	}

	/**
	 * Each row of ProvinceData.regions is a name followed by its sub-entries. For example,
	 * {"X","A","B"} becomes {"name":"X","nextLevel":[{"name":"A"},{"name":"B"}]}, and a row with
	 * only a name gets no nextLevel. Every call replaces cityData with a new array.
	 */
	public JSONArray buildCityData() {
		//省
		cityData = new JSONArray();
		ArrayList regions = new ArrayList();
		for(int i=0;i<ProvinceData.regions.length;i++) {
			ImageBucket bucket = new ImageBucket();
			bucket.name = ProvinceData.regions[i][0];
			for(int j=1; j< ProvinceData.regions[i].length;j++) {
				bucket.items.add(ProvinceData.regions[i][j]);
			}
			regions.add(bucket);
		}
		for(int i = 0; i < regions.size(); i++) {
			JSONObject json02 = new JSONObject();
			json02.put("name",((ImageBucket)regions.get(i)).name);
			if(((ImageBucket)regions.get(i)).items.size() > 0) {
				JSONArray subSubItems = new JSONArray();
				ArrayList subItems = ((ImageBucket)regions.get(i)).items;
				for(int subI=0; subI < subItems.size(); subI ++) {
					JSONObject json02_sub = new JSONObject();
					json02_sub.put("name",subItems.get(subI));
					subSubItems.add(json02_sub);
				}
				json02.put("nextLevel",subSubItems);
			}
			cityData.add(json02);
			}
		return cityData;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedName = cityData.getJSONObject(position).getString("name");
		if(cityData.getJSONObject(position).containsKey("nextLevel")){
			subItems = cityData.getJSONObject(position).getJSONArray("nextLevel");
			adapter3.setJsonArray(subItems);
			pullLayout.setVisibility(View.VISIBLE);
			// pullListLayout is the base list's container; hiding it leaves only the sub-list on
			// screen.
			pullListLayout.setVisibility(View.GONE);
		} else {
			EventBus.getInstance().post(12, selectedName);
			((Activity)getContext()).onBackPressed();
		}
	}
	/**
	 * True while the sub-list is not visible, meaning the region list is the one being shown.
	 */
	final boolean isListHidden() {
		return pullLayout.getVisibility() != View.VISIBLE;
	}
}
