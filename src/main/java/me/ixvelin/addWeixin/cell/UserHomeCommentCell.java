/*
 * List cell that shows one comment on a user's home page: avatar, name, comment text, time and
 * comment type. Child views are looked up once after inflation, and bind fills them from the
 * comment's JSON object.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.views.UserHeadView;
import com.alibaba.fastjson.JSONObject;

public class UserHomeCommentCell extends RelativeLayout implements CellBinder {

	private UserHeadView headView;
	private TextView nameView;
	private CommentTypeCell typeCell;
	private TextView contentView;
	private TextView timeView;
	/**
	 * Last bound comment object, kept as the raw JSON given to bind.
	 */
	private JSONObject data;

	public UserHomeCommentCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Expects a JSONObject with an "sbj" object; a missing "sbj" throws before name and time are
	 * set.
	 */
	@Override
	public void bind(Object object, int position) {
		data = (JSONObject) object;
		headView.setData(data.getJSONObject("sbj"));
		contentView.setText(data.getString("cont"));
		nameView.setText(data.getJSONObject("sbj").getString("name"));
		timeView.setText(data.getString("ts"));
		// When "type" is absent, setType is not called and the type cell keeps what it showed
		// before.
		Integer status = data.getInteger("type");
		if (status != null) {
			typeCell.setType(status);
		}
	}

	/**
	 * Child views exist only after inflation, so bind must not run before this.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		headView = (UserHeadView) findViewById(R.id.user_head);
		nameView = (TextView) findViewById(R.id.user_name);
		typeCell = (CommentTypeCell) findViewById(R.id.opinion);
		contentView = (TextView) findViewById(R.id.comment);
		timeView = (TextView) findViewById(R.id.time);
	}

}
