/*
 * A complaint page whose title bar shows a done button wired to ComplainSubmitClickListener and a
 * left image wired to ComplainResetClickListener. On first show it loads the handler's URL, with
 * loadUrl fixing the method to badFeedbackReason_get. The response's "item" array becomes one
 * clickable reason row per entry inside reasonContainer.
 */
package me.ixvelin.addWeixin.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.views.notification.BadReasonTextView;

public class ComplainView extends BaseView{
	public ComplainView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_report;
	}
	
	EditText editText;
	private View titleLayout;
	private ImageView leftImage;
	private TextView titleText;
	private TextView leftText;
	private TextView rightText;
	private LinearLayout reasonContainer;
	/**
	 * Holds the rows added by showReasons. It is not cleared anywhere in this class, so a second
	 * successful response appends its rows after the first set.
	 */
	List<View> reasonViews = new ArrayList();
	
	@SuppressWarnings("rawtypes")
	private void showReasons(JSONArray ar){
		// A null or empty array adds nothing.
		if(ar==null || ar.size()==0){
			return ;
		}
		for (int i = 0; i < ar.size(); i++) {
			BadReasonTextView view = (BadReasonTextView) LayoutInflater.from(getContext()).inflate(R.layout.view_bad_reason, null);
			JSONObject bean = ar.getJSONObject(i);
			view.setTxt(bean.getString("name"));
			view.setReasonId(bean.getString("id"));
			// Every row after the first gets commonMargin of top padding: with three reasons, rows
			// 1 and 2 are spaced and row 0 is flush.
			if(i>0){
				view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.commonMargin), 0, 0);
			}
			reasonViews.add(view);
			reasonContainer.addView(view);
		}
		
		// Listeners are attached in a second pass over all rows, and each BadReasonClickListener
		// gets this view and its own row.
		for (int i = 0; i < reasonViews.size(); i++) {
			View view = (View) reasonViews.get(i);
			view.setOnClickListener(new BadReasonClickListener(this,view));
		}
	}
	
	@Override
	public void onSuccess(ApiRequest req, ApiResponse resp){
		super.onSuccess(req, resp);
		JSONObject bean = resp.getData();
		JSONArray ar = bean.getJSONArray("item");
		showReasons(ar);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		titleLayout = findViewById(R.id.title_layout);
		leftImage = (ImageView) titleLayout.findViewById(R.id.left_image);
		leftText =  (TextView) titleLayout.findViewById(R.id.left_txt);
		rightText = (TextView) titleLayout.findViewById(R.id.right_txt);
		titleText = (TextView) titleLayout.findViewById(R.id.title_txt);
		editText = (EditText) findViewById(R.id.edit);
		reasonContainer = (LinearLayout) findViewById(R.id.reason_container); 
		
		rightText.setText("完成");
		rightText.setVisibility(View.VISIBLE);
		titleText.setText("投诉");
		
		leftImage.setOnClickListener(new ComplainResetClickListener(this));
		
		rightText.setOnClickListener(new ComplainSubmitClickListener(this));
	}
	
	@Override
	public void onFirstShow(){
		try {
			// Loading is skipped when the handler has no params, and any failure is only printed.
			if(handler.getParams()!=null){
				String des = handler.getUrl();
				loader.load(des);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void loadUrl() {
		super.loadUrl();
		// This is set after super.loadUrl, so it overrides any method that call chose for the
		// handler returned by getHandler().
		getHandler().setMethod(ApiMethod.badFeedbackReason_get);
	}
}
