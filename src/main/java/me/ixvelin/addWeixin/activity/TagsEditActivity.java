/*
 * Edits a user's interest tags, kept as tagArray of {name, stat} objects, with tagNames mirroring
 * the names for display. Tags come from the "kViewParam_array" extra, from TagCategoryActivity
 * through onActivityResult, or are typed in and stored with stat "10". With "isCanAddFromServer"
 * false the screen is part of registration: it opens the category picker at once and, after a
 * successful interest_add response, records register stat 2 and moves to ReleaseOwnStateActivity;
 * otherwise it posts event 24 on EventBus.
 */
package me.ixvelin.addWeixin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.Login.BasesActivity;
import me.ixvelin.addWeixin.activity.release.ReleaseOwnStateActivity;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.dialog.TipDialog;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.widget.LoadCallback;
import me.ixvelin.addWeixin.widget.TagView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class TagsEditActivity extends BasesActivity implements OnClickListener, LoadCallback {
	protected TextView titleView;
	protected TextView rightButton;
	protected ImageButton leftImageButton;
	private TagView tagView;
	private TextView addButton;
	EditText editText;
	View addTagView;
	private TextView contentView;
	/**
	 * Entries whose "stat" is "10" were typed on this screen; onActivityResult keeps those when
	 * the picker result replaces the rest.
	 */
	JSONArray tagArray;
	List tagNames = new ArrayList();
	/**
	 * From "isCanAddFromServer", default true; false means the registration flow.
	 */
	boolean canAddFromServer = true;
	
	
	/**
	 * Called after each change to tagNames so TagView and the "你已经选中n个标签" line match the list.
	 */
	private void refreshTags() {
		tagView.setTags(tagNames, canAddFromServer);
		contentView.setText("你已经选中" + tagNames.size() + "个标签");
	}
	
	private void addTypedTag() {
		String input = editText.getText().toString();
		if(!StringUtil.isBlank(input)) {
			// Width is measured by StringUtil.getDisplayWidth rather than by character count;
			// input over 10.0 is refused and left in the box for editing.
			if(StringUtil.getDisplayWidth(input) > 10.0) {
				ToastUtil.show(this, "最多可以输入10个中文字符");
			}
			else if(tagNames.contains(input)) {
				editText.setText("");
				return;
			}
			else {
				tagNames.add(input);
				JSONObject json = new JSONObject();
				json.put("name", input);
				// Marks the tag as typed here, which onActivityResult relies on to keep it.
				json.put("stat", "10");
				tagArray.add(json);
				
				refreshTags();
				editText.setText("");
			}
		}
	}

	@Override
	public void onFinish() {
		editText.clearFocus();
		ViewUtil.hideKeyboard(this);
		TipDialog dialog = new TipDialog(this);
		dialog.getTitleView().setText("从标签库中添加");
		dialog.getMessageView().setText("手动输入");
		dialog.getTitleView().setOnClickListener(new TagsEditDismissListener(this, dialog));
		dialog.getTitleView().setOnClickListener(new TagsEditNextListener(this, dialog));
		dialog.getMessageView().setOnClickListener(new ShowTagsInputListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onSuccess(ApiRequest request, ApiResponse response) {
		super.onSuccess(request, response);
		hideLoading();
		if(request.getMethodName().equals(ApiMethod.interest_add.toString()) ) {
			if(response.isSuccess()) {
				// The screen closes before the next screen starts or the event is posted.
				finish();
				if(!canAddFromServer) {
					UserManager.saveRegisterStat(2);
					startActivity(new Intent(this, ReleaseOwnStateActivity.class)); 
				}
				else {
					EventBus.getInstance().post(24, (Object) null);
				}
			}
		}		
	}
	
	@Override
	public void onFailure(String tag) {
		// Undoes a tag that failed: removes the name from tagNames and tagArray entries with that
		// name.
		tagNames.remove(tag);
		refreshTags();		
		if (tagArray != null) {
			for (int i = 0; i < tagArray.size(); i++) {
				if (tagArray.getJSONObject(i).getString("name").equals(tag)) {
					tagArray.remove(i);
				} 
			}
		}
		
	}
	
	/**
	 * Request code for the TagCategoryActivity launch in onCreate.
	 */
	public static int REQUEST_CODE = 0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The result array replaces tagArray, with typed stat "10" entries appended after it; e.g.
		// old [{a,"10"},{b,"1"}] and result [c] give [c, a], dropping b, and tagNames is then
		// rebuilt from scratch.
		if(requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			JSONArray array = JSON.parseArray(intent.getStringExtra("kViewParam_array"));
			if (tagArray != null) {
				for (int i = 0; i < tagArray.size(); i++) {
					if (tagArray.getJSONObject(i).getString("stat").equals("10")) {
						array.add(tagArray.getJSONObject(i));
					}
				}
			}
			tagArray = array;
			tagNames.clear();
			for(int i = 0;i < tagArray.size();i ++) {
				JSONObject json = tagArray.getJSONObject(i);
				tagNames.add(json.getString("name"));
			}			
			refreshTags();
		}
		
		
	}		
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
			case R.id.add_txt://添加标签
				ViewUtil.hideKeyboard(this);
				addTypedTag();
				break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_tags_edit);
        // Extras are read inside a try block, so a malformed "kViewParam_array" is logged and
        // leaves tagArray null, which is replaced with an empty array below.
        try {
        	canAddFromServer = this.getIntent().getBooleanExtra("isCanAddFromServer", true);
        	if(canAddFromServer == false) {
        		// The shared UserManager items are cleared before the picker opens so it starts
        		// with no selection.
        		UserManager.clearItems();
        		Intent intent = new Intent(TagsEditActivity.this,
						TagCategoryActivity.class);
				intent.putExtra("isRegister", true);
        		startActivityForResult(intent,REQUEST_CODE );
        	}
        	String src = this.getIntent().getStringExtra("kViewParam_array");
        	if(!StringUtil.isBlank(src)) {
        		tagArray = JSON.parseArray(src);
        		for(int i = 0;i < tagArray.size() ;i++){
        			JSONObject json = tagArray.getJSONObject(i);       			
					tagNames.add(json.getString("name"));
					
        		}      		
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // Ensures tagArray is non-null for addTypedTag and onActivityResult.
        if(tagArray == null) {
        	tagArray = new JSONArray();
        }
        
		tagView = (TagView) findViewById(R.id.tag); 
		leftImageButton = (ImageButton) findViewById(R.id.left_image);
	    titleView = (TextView) findViewById(R.id.title_txt);
	    rightButton = (TextView) findViewById(R.id.right_txt);
	    addTagView = findViewById(R.id.add_tag_view);
	    editText = (EditText) findViewById(R.id.edit);
	    addButton = (TextView) findViewById(R.id.add_txt);
	    contentView = (TextView) findViewById(R.id.content);
	    rightButton.setVisibility(View.VISIBLE);
	    titleView.setText("添加自定义标签");
	    rightButton.setVisibility(View.VISIBLE);
	    if(canAddFromServer)
	    	rightButton.setText("保存");
	    else
	    	rightButton.setText("下一步");
		tagView.setTagClickListener(this);
		addButton.setOnClickListener(this);
		refreshTags();
		// Registration mode shows the typing row and hides back, so the way on is the "下一步"
		// button.
		if(!canAddFromServer){
			addTagView.setVisibility(View.VISIBLE);
			leftImageButton.setVisibility(View.GONE);
		}
		else{
			leftImageButton.setVisibility(View.VISIBLE);
			leftImageButton.setOnClickListener(new TagsEditFinishClickListener(this));		
		}		
		rightButton.setOnClickListener(new TagsEditSaveClickListener(this));
	}
}
