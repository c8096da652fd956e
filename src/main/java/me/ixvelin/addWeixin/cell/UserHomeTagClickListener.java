/*
 * Handles a tap on a tag in the home tag list. It reads the tag JSON stored on the view, logs an
 * analytics event with the tag name and the id query parameter of its "next" URL, then jumps to
 * that URL.
 */
package me.ixvelin.addWeixin.cell;

import android.net.Uri;
import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.JumpRouter;
import com.alibaba.fastjson.JSONObject;

class UserHomeTagClickListener implements View.OnClickListener {

	final UserHomeTagHeaderCell tagHeaderCell;

	UserHomeTagClickListener(UserHomeTagHeaderCell tagHeaderCell) {
		this.tagHeaderCell = tagHeaderCell;
	}

	@Override
	public void onClick(View v) {

		// UserHomeTagHeaderCell stores each tag's JSON as the view tag, so one listener serves all
		// tag views.
		JSONObject tag = (JSONObject) v.getTag();
		try {
			String nextUrlString = tag.getString("next");
			String tagname = tag.getString("name");

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("tag", tagname);
			Uri uri = Uri.parse(nextUrlString);
			// If the URL has no id parameter, the map gets a null id.
			map.put("id", uri.getQueryParameter("id"));
			AnalyticsHelper.trackEvent("userhome_tag", map);

			JumpRouter.jump(nextUrlString, tagname);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
