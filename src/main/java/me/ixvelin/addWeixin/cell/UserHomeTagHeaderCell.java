/*
 * Header section listing a user's tags as clickable views in a flow layout, with a title and an
 * edit entry for the owner. setData builds one tag view per JSON tag. All tag views share one
 * click listener that reads each tag from its view. The more listener reads the stored data to
 * open the editor.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.widget.FlowLayout;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class UserHomeTagHeaderCell extends RelativeLayout {

	private FlowLayout tagsContainer;

	private UserHomeTitleCell titleCell;

	/**
	 * Last object passed to setData; the more listener reads its "tag" array.
	 */
	JSONObject data;

	/**
	 * One listener instance is shared by every tag view.
	 */
	private OnClickListener tagClickListener = new UserHomeTagClickListener(this);

	private OnClickListener moreClickListener = new UserHomeTagMoreClickListener(this);

	public UserHomeTagHeaderCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tagsContainer = (FlowLayout) findViewById(R.id.tags_container);
		titleCell = (UserHomeTitleCell) findViewById(R.id.title_container);
	}

	public void setData(JSONObject info) {

		data = info;

		// Sex is compared as the string "1" here; anything else gives the female title.
		titleCell.titleView.setText(data.getJSONObject("sbj").getString("sex").equals("1") ? "他的标签" : "她的标签");

		// The owner's title overrides the one set just above.
		if (data.getBooleanValue("isOwner")) {
			titleCell.moreView.setVisibility(View.VISIBLE);
			titleCell.moreView.setOnClickListener(moreClickListener);
			titleCell.titleView.setText("我的标签");
		} else {
			titleCell.moreView.setVisibility(View.GONE);
		}

		// Clearing first keeps repeated setData calls from stacking duplicate tags.
		tagsContainer.removeAllViews();
		JSONArray jsonArray = info.getJSONArray("tag");
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject tag = jsonArray.getJSONObject(i);
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// Inflated with attachToRoot false so the layout params come from the container, then
			// added explicitly below.
			TextView tv = (TextView) inflater.inflate(R.layout.tag_text, tagsContainer, false);
			tv.setText(tag.getString("name"));
			tv.setTag(tag);
			tv.setOnClickListener(tagClickListener);
			tagsContainer.addView(tv);
		}
	}

}
