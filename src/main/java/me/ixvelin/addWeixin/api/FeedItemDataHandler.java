/*
 * A feed list with a page size of 10 that, after each page, copies each item's selections into
 * UserManager's local state. good.selected adds or removes a flag, bad.selected adds or removes a
 * blacklist entry, and sbj.fav.faved records the subject. applyUrlFilter reads the sex filter from
 * a URL into filterParams.
 */
package me.ixvelin.addWeixin.api;

import android.net.Uri;

import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class FeedItemDataHandler extends SimpleItemDataHandler {
	public JSONObject filterParams = new JSONObject();

	public FeedItemDataHandler() {
		this.pageSize = 10;
	}

	@Override
	public void onItemsLoaded(JSONArray items) {
		super.onItemsLoaded(items);

		// One try covers the whole loop, so an item without sbj or fav throws and ends processing
		// for the rest of that page.
		try {
			for (int i = 0; i < items.size(); i++) {
				JSONObject obj = items.getJSONObject(i);
				JSONObject good = obj.getJSONObject("good");
				JSONObject bad = obj.getJSONObject("bad");
				String id = obj.getString("id");
				if (good != null && good.getBoolean("selected")) {
					UserManager.addFlag(id);
				} else {
					UserManager.removeFlag(id);
				}

				if (bad != null && bad.getBoolean("selected")) {
					UserManager.addBlacklist(id);
				} else {
					UserManager.removeBlacklist(id);
				}

				id = obj.getJSONObject("sbj").getString("id");
				JSONObject params = obj.getJSONObject("sbj").getJSONObject("fav");
				// A favourite is only ever added here, never removed.
				if (params.getBoolean("faved")) {
					UserManager.putParam(id, "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void applyUrlFilter(final String url) {

		if (!StringUtil.isBlank(url)) {
			// Strips any data_ref parameter first, so "...?filter=male&data_ref=x" becomes
			// "...?filter=male".
			String originalUrl = url.replaceAll("((/?|&)data_ref=(?:[^&]*)(?=&|$))", "");
			Uri uri = Uri.parse(originalUrl);
			String sex = uri.getQueryParameter("filter");
			// A blank filter means "all", and an unknown value such as "other" leaves filterParams
			// unchanged.
			if (StringUtil.isBlank(sex)) {
				filterParams.put("sex", "all");
			} else if (sex.equals("male")) {
				filterParams.put("sex", "male");
			} else if (sex.equals("female")) {
				filterParams.put("sex", "female");
			} else if (sex.equals("all")) {
				filterParams.put("sex", "all");
			}
			Logger.error("smsmsm", sex + ">>>");
		}
	}

}
