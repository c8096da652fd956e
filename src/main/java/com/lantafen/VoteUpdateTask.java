/*
 * Runs after CardEventListener posts it and edits the feed objects from the adapter in place, so
 * the rebound card reads the new values. Counts live under "good" and "bad" as "num"; the current
 * user's entry in "users" then "item" is added on a zan add and removed on a cai add with cancel
 * or on a zan delete. The loop does not stop at the first match, so every feed with that id is
 * updated.
 */
package com.lantafen;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Applies a zan or cai add or del event to every feed whose non-blank "id" equals "feedId", then
 * rebinds the current pager view when it shows that feed. Any exception, including a missing key,
 * is only printed.
 */
class VoteUpdateTask implements Runnable {

	final CardEventListener handler;
	final Object data;

	VoteUpdateTask(CardEventListener cardEventListener, Object data) {
		this.handler = cardEventListener;
		this.data = data;
	}

	@Override
	public void run() {
		try {

			JSONObject json = (JSONObject) data;
			String feedId_ = json.getString("feedId");
			for (int i = 0; i < handler.cardView.adapter.getFeeds().size(); i++) {
				JSONObject feed = handler.cardView.adapter.getFeeds().getJSONObject(i);
				String feedId = feed.getString("id");
				if (!StringUtil.isBlank(feedId) && feedId.equals(feedId_)) {
					// 找到feed,修改 点赞量 点踩量
					String type = json.getString("type");
					String action = json.getString("action");
					// A null action throws and is printed; any value other than add or del changes
					// nothing, but the card is still rebound if it is current.
					if (action.equals("add")) {
						// 添加
						if (type.equals("zan")) {
							// Counts are read and written back, e.g. a good num of 5 becomes 6; a
							// missing "good" object throws and is printed.
							int zan = feed.getJSONObject("good").getInteger("num") + 1;
							feed.getJSONObject("good").put("num", zan);

							// A "cancel" key, whatever its value, also lowers the opposite count
							// by one, e.g. bad 3 becomes 2.
							if (json.containsKey("cancel")) {
								int c = feed.getJSONObject("bad").getInteger("num") - 1;
								feed.getJSONObject("bad").put("num", c);
							}
							// 点赞用户
							JSONArray users;
							// Without a users list, an empty {"item": []} is attached so that the
							// new entry is stored on the feed.
							if (feed.containsKey("users")
									&& feed.getJSONObject("users").containsKey("item")) {
								users = feed.getJSONObject("users").getJSONArray("item");

							} else {
								users = new JSONArray();
								JSONObject u = new JSONObject();
								u.put("item", users);
								feed.put("users", u);
							}
							JSONObject user = new JSONObject();
							JSONObject icon = new JSONObject();
							icon.put("url", UserManager.avatarUrl);
							user.put("id", UserManager.getAuthSuffix());
							user.put("icon", icon);
							// The current user goes first, with its id from getAuthSuffix and
							// avatarUrl as the icon url.
							users.add(0, user);
						} else if (type.equals("cai")) {

							int cai = feed.getJSONObject("bad").getInteger("num") + 1;
							feed.getJSONObject("bad").put("num", cai);
							if (json.containsKey("cancel")) {
								int zan = feed.getJSONObject("good").getInteger("num") - 1;
								feed.getJSONObject("good").put("num", zan);

								// 修改可能存在的 点赞用户数据 （如果此前点赞过）
								if (feed.containsKey("users")
										&& feed.getJSONObject("users").containsKey("item")) {
									JSONArray users = feed.getJSONObject("users").getJSONArray("item");
									// Only the first entry whose id equals getAuthSuffix is
									// removed.
									for (int k = 0; k < users.size(); k++) {
										JSONObject user = users.getJSONObject(k);
										if (user.getString("id").equals(UserManager.getAuthSuffix())) {
											users.remove(k);
											break;
										}
									}
								}
							}

						}
					} else if (action.equals("del")) {
						// 删除
						if (type.equals("zan")) {
							// A zan delete lowers good by one, e.g. 6 becomes 5.
							int zan = feed.getJSONObject("good").getInteger("num") - 1;
							feed.getJSONObject("good").put("num", zan);
							// 删除可能存在的点赞用户数据
							if (feed.containsKey("users")
									&& feed.getJSONObject("users").containsKey("item")) {
								JSONArray users = feed.getJSONObject("users").getJSONArray("item");
								for (int k = 0; k < users.size(); k++) {
									JSONObject user = users.getJSONObject(k);
									if (user.getString("id").equals(UserManager.getAuthSuffix())) {
										users.remove(k);
										break;
									}
								}
							}
						} else if (type.equals("cai")) {
							// A cai delete only lowers bad and leaves the users list untouched.
							int cai = feed.getJSONObject("bad").getInteger("num") - 1;
							feed.getJSONObject("bad").put("num", cai);
						}
					}
					// The card on screen is rebound only when it shows this feed.
					if (i == handler.cardView.pager.getCurrentItem())
						((CellBinder) handler.cardView.pager.getCurrentView()).bind(feed, 0);
				}
			}
		} catch (Exception e) {
			// Errors are only printed, and edits made before the failure stay on the feed.
			e.printStackTrace();
		}
	}

}
