/*
 * Header of a user's home page showing avatar, description, sex, city, age and background image.
 * Behaviour differs for the owner. setData fills every child view from the page's JSON. The owner
 * sees a score that opens the balance page; other users see distance and a give button that starts
 * an exchange. Click listeners read the stored data, so they depend on setData having run.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.views.UserHeadView;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONObject;

public class UserHomeHeaderCell extends RelativeLayout {

	private ImageButton giveWxButton;
	private TextView scoreView;
	private ImageView backgroundImage;
	private UserHeadView headView;
	private TextView descView;
	private TextView sexView;
	private TextView cityView;
	private TextView ageView;
	private TextView distanceView;
	private View distanceDivider;
	/**
	 * Full page JSON from the last setData call; the click listeners read it directly.
	 */
	JSONObject data;

	private OnClickListener defaultClickListener = new UserHomeEmptyClickListener(this);

	private OnClickListener scoreClickListener = new UserHomeBalanceClickListener(this);

	public UserHomeHeaderCell(Context context) {
		super(context);
		init();
	}

	public UserHomeHeaderCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

	}

	public ImageView getUserHomeBackgroundImage() {
		return backgroundImage;
	}

	/**
	 * Child lookups and listener wiring happen here, so setData must only be called after
	 * inflation.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		backgroundImage = (ImageView)findViewById(R.id.user_home_bgimg);
		headView = (UserHeadView) findViewById(R.id.user_head);
		descView = (TextView) findViewById(R.id.user_desc);
		sexView = (TextView) findViewById(R.id.user_sex);
		cityView = (TextView) findViewById(R.id.user_city);
		ageView = (TextView) findViewById(R.id.user_age);
		distanceView = (TextView) findViewById(R.id.user_distance);
		distanceDivider = findViewById(R.id.user_distance_divider);
		giveWxButton = (ImageButton) findViewById(R.id.give_wx);
		scoreView = (TextView) findViewById(R.id.score);


		giveWxButton.setOnClickListener(defaultClickListener);
		scoreView.setOnClickListener(scoreClickListener);
		headView.setOnClickListener(new UserHomeOwnerClickListener(this));
		// This listener is set last, so clicks on the give button start an exchange.
		giveWxButton.setOnClickListener(new UserHomeGiveWxClickListener(this));
	}

	/**
	 * Any exception is caught, so a field missing from the JSON stops filling at that point and
	 * leaves later views with their old content.
	 */
	public void setData(Object object) {
		try {

			data = (JSONObject) object;

			JSONObject sbj = data.getJSONObject("info").getJSONObject("sbj");

			headView.setData(sbj);

			descView.setText(getResources().getString(R.string.user_desc, sbj.getString("wnum"), sbj.getString("sp")));
			// A sex of 1 shows male and any other value shows female, then 0 is overwritten with
			// "not disclosed".
			sexView.setText(sbj.getIntValue("sex") == 1 ? "男" : "女");
			if (sbj.getIntValue("sex") == 0) {
				sexView.setText("保密");
			}
			cityView.setText(sbj.getString("location"));

			Calendar birthday = Calendar.getInstance();
			// The birthday is stored in seconds and converted to milliseconds. Age is then the
			// difference of calendar years only, so it can be one too high before this year's
			// birthday.
			birthday.setTimeInMillis(sbj.getLongValue("birthday") * 1000L);
			int year = Calendar.getInstance().get(Calendar.YEAR);
			int age = year - birthday.get(Calendar.YEAR);
			ageView.setText(age + "岁");

			// The null check is needed because unboxing a missing isOwner would throw.
			if (data.getBoolean("isOwner") != null && data.getBoolean("isOwner")) {
				distanceDivider.setVisibility(View.GONE);
				distanceView.setVisibility(View.GONE);
				giveWxButton.setVisibility(View.GONE);
				scoreView.setVisibility(View.VISIBLE);
				scoreView.setText(sbj.getJSONObject("score").getString("num") + "金币");
			} else {
				distanceDivider.setVisibility(View.VISIBLE);
				distanceView.setVisibility(View.VISIBLE);
				giveWxButton.setVisibility(View.VISIBLE);

				// A user already faved gets a selected, disabled give button so it cannot be
				// pressed again.
				if (sbj.getJSONObject("fav").getBoolean("faved")) {
					giveWxButton.setSelected(true);
					giveWxButton.setEnabled(false);
				} else {
					giveWxButton.setSelected(false);
					giveWxButton.setEnabled(true);
				}

				scoreView.setVisibility(View.GONE);
				distanceView.setText(sbj.getString("distance"));
			}

			// The background comes from the first feed item's url; an empty item array throws and
			// is caught below.
			String url = data.getJSONObject("info").getJSONObject("feed").getJSONArray("item").getJSONObject(0).getString("url");

			ImageItem imageItem = new ImageItem(url);
			ImageLoader.getInstance().display(imageItem, backgroundImage);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


}
