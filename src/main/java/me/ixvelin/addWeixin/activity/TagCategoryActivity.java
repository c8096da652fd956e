/*
 * Shows tag categories in TagCategoryView and the tags of the chosen category in the list,
 * fetching each category's tags through its own BaseItemDataHandler. The first onInitView requests
 * the category list; onSuccess fills the view, selects item 0 and loads that category's tags.
 * Later category clicks reuse a cached loader when it already holds a response. The count badge
 * reflects UserManager's shared item list, which onDestroy clears.
 */
package me.ixvelin.addWeixin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashMap;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.base.BaseListActivity;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.views.tags.ItemCallback;
import me.ixvelin.addWeixin.views.tags.TagCategoryView;
import com.alibaba.fastjson.JSONObject;

public class TagCategoryActivity extends BaseListActivity implements ItemCallback {
	private TagCategoryView categoryView;
	/**
	 * Maps a category's "next" link to its loader, so switching back to a category reuses its
	 * downloaded items instead of sending a new request.
	 */
	private HashMap tagCache = new HashMap();
	private TextView hintView;
	private TextView titleView;
	private TextView rightView;
	private ImageButton backButton;
	private TextView countView;
	/**
	 * From "isRegister", default true: shows "下一步" and hides the back button; otherwise "保存" with
	 * a back button.
	 */
	boolean isRegister = true; // 是否从注册引导进入
	/**
	 * Overridden by "kViewParam_image_select_count"; here it only feeds the hint text.
	 */
	int maxCount = 18;
	@Override
	public int getLayoutId() {
        return R.layout.activity_tagcategory;
    }
	
    /**
     * Returns the cached loader for tag, or creates one, points its request at that link and
     * caches it; repeated calls with the same link give the same object.
     */
    private BaseItemDataHandler getOrCreateTag(String tag) {
    	BaseItemDataHandler handler = null;
    	if(tagCache.containsKey(tag)) {
    		handler = (BaseItemDataHandler) tagCache.get(tag);
    	}
    	else {
    		handler = createLoader();
    		handler.setTag(tag);
    		handler.initRequestFromUrl(tag); // the tag is the category's next link, which lists its tags
    		tagCache.put(tag, handler);
    	}
    	return handler;
    }
	
	@Override
	public void onItemClick(Object item, int position) {
		JSONObject json = (JSONObject) item;
		String tag = json.getString("next");
		// loader is the field the base list reads from, so replacing it switches which tags are
		// shown.
		loader = getOrCreateTag(tag);
		// No raw response yet means this category has not loaded: show the loading layout if
		// enabled and start its request; otherwise just rebind the stored items.
		if(loader.getRawResponse() == null) {
			if(loadingLayout != null && loadingEnabled) {
				loadingLayout.show();
			}
			onInitView();
		}
		else {
			onInitData();
		}		
	}
	
	@Override
	public void onSuccess(ApiRequest request, final ApiResponse response) {
		
		// Only the category list response is handled here; tag list responses go to the base
		// class.
		if(request.getMethodName().equals(ApiMethod.tag_getCategory.toString())) {
			categoryView.setData(response.getData());	
			categoryView.selectItem(0);
			// Assumes the "item" array has at least one entry; its first "next" link becomes the
			// active loader, and the following onInitView reaches super because categoryView now
			// holds data.
			JSONObject json = response.getData().getJSONArray("item").getJSONObject(0);
			loader = getOrCreateTag(json.getString("next"));
			onInitView();
		}
		else {
			super.onSuccess(request, response);
		}
	}
	@Override
	protected void onInitData() {
		super.onInitData();
		adapter.setJsonArray(loader.getItems());
	}

	@Override
	public void onInitView() {
		// An empty categoryView means the category list itself has not been fetched yet.
		if(categoryView.isDataEmpty()) {
			ApiRequest request = ApiRequest.forMethod(ApiMethod.tag_getCategory);
			requestParams.execute(request);
		}
		else {
			super.onInitView();
		}
	}

	@Override
	public BaseJsonArrayAdapter createAdapter() {
		TagCategoryAdapter adap = new TagCategoryAdapter(this);
	    return adap;
	}

	@Override
	protected void initViews() {
		super.initViews();
		categoryView = (TagCategoryView) findViewById(R.id.tag_category_listview);
		categoryView.setListener(this);
		countView = (TextView) findViewById(R.id.push_right_num);
		hintView = (TextView) findViewById(R.id.text_view1);
		backButton = (ImageButton) findViewById(R.id.left_image);
		titleView = (TextView) findViewById(R.id.title_txt);
		rightView = (TextView) findViewById(R.id.right_txt);
		rightView.setVisibility(View.VISIBLE);
		titleView.setText("给你自己打标签");	
		try {
			isRegister = getIntent().getBooleanExtra("isRegister", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(isRegister){
			rightView.setText("下一步");
			backButton.setVisibility(View.GONE);
		}else{
			rightView.setText("保存");
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(new TagCategoryFinishClickListener(this));
		}
		
		try {
			maxCount = getIntent().getIntExtra("kViewParam_image_select_count", 18);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hintView.setText("最多可选择" + maxCount + "个标签");
		rightView.setOnClickListener(new TagCategoryNextClickListener(this));
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		refreshBadge();
	}
	
	/**
	 * Redraws the list so selection marks follow UserManager, and shows the count badge only when
	 * the item count is above zero.
	 */
	final void refreshBadge() {
		adapter.notifyDataSetChanged();
		if(UserManager.getItems().size() > 0) {
			countView.setVisibility(View.VISIBLE);
			countView.setText(UserManager.getItems().size() + "");
		}
		else {
			countView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// UserManager's items are shared static state, so they are cleared when this screen goes
		// away.
		UserManager.clearItems();
	}		
}
