package me.ixvelin.addWeixin.api;

import android.net.Uri;

import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;

public class FeedItemDataHandler extends SimpleItemDataHandler {
	public com.a.a.e filterParams = new com.a.a.e();

	public FeedItemDataHandler() {
		this.pageSize = 10;
	}

	@Override
	public void onItemsLoaded(com.a.a.b_2 items) {
		super.onItemsLoaded(items);

		try {
			for (int i = 0; i < items.size(); i++) {
				com.a.a.e obj = items.a(i);
				com.a.a.e good = obj.d("good");
				com.a.a.e bad = obj.d("bad");
				String id = obj.l("id");
				// Local flag and blacklist state mirrors the good and bad selections of each
				// loaded feed item, adding or removing the id.
				if (good != null && good.f("selected")) {
					UserManager.addFlag(id);
				} else {
					UserManager.removeFlag(id);
				}

				if (bad != null && bad.f("selected")) {
					UserManager.addBlacklist(id);
				} else {
					UserManager.removeBlacklist(id);
				}

				// A missing sbj or fav block throws and ends the loop, so later items in the page
				// are left unprocessed.
				id = obj.d("sbj").l("id");
				com.a.a.e params = obj.d("sbj").d("fav");
				if (params.f("faved")) {
					UserManager.putParam(id, "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void applyUrlFilter(final String url) {

		if (!StringUtil.isBlank(url)) {
			// data_ref is stripped before the filter value is read; an unrecognised filter value
			// leaves the previous sex setting unchanged.
			String originalUrl = url.replaceAll("((/?|&)data_ref=(?:[^&]*)(?=&|$))", "");
			Uri uri = Uri.parse(originalUrl);
			String sex = uri.getQueryParameter("filter");
			if (StringUtil.isBlank(sex)) {
				filterParams.a("sex", "all");
			} else if (sex.equals("male")) {
				filterParams.a("sex", "male");
			} else if (sex.equals("female")) {
				filterParams.a("sex", "female");
			} else if (sex.equals("all")) {
				filterParams.a("sex", "all");
			}
			Logger.error("smsmsm", sex + ">>>");
		}
	}

}
