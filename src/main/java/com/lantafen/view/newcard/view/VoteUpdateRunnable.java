/*
 * Applies a like ("zan") or dislike ("cai") change to the matching feed item in the handler's
 * list, then refreshes the adapter; LogicEventListener posts it for the vote event. The payload
 * must be a JSONObject with feedId, type and action ("add" or "del"), and may carry "cancel" to
 * withdraw the opposite vote at the same time. Counts live in good.num and bad.num. Liking also
 * puts the current user, keyed by UserManager.getAuthSuffix(), at the front of users.item.
 */
package com.lantafen.view.newcard.view;

import me.ixvelin.addWeixin.config.ServerConfig;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class VoteUpdateRunnable implements Runnable {

	final LogicEventListener listener;
	final Object data;

	VoteUpdateRunnable(LogicEventListener listener, Object data) {
		this.listener = listener;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			JSONObject data2 = (JSONObject) data;
			String feedId = data2.getString("feedId");
			// Every item with a matching id is updated and triggers its own notification; items
			// with blank ids are skipped.
			for (int i = 0; i < listener.view.handler.getItems().size(); i++) {
				JSONObject data1 = listener.view.handler.getItems().getJSONObject(i);
				String dataId = data1.getString("id");
				if (!StringUtil.isBlank(dataId)) {
					if (dataId.equals(feedId)) {
						String type = data2.getString("type");
						String action = data2.getString("action");
						// A missing action or type throws here; the outer catch swallows it and
						// leaves the item unchanged.
						if (action.equals("add")) {
							if (type.equals("zan")) {
								{
									// Example: good.num 5 becomes 6, and with "cancel" bad.num 2
									// becomes 1. A missing "good" object or "num" throws.
									int num = data1.getJSONObject("good").getInteger("num") + 1;
									data1.getJSONObject("good").put("num", num);
								}
								if (data2.containsKey("cancel")) {
									int num = data1.getJSONObject("bad").getInteger("num") - 1;
									data1.getJSONObject("bad").put("num", num);
								}
								JSONArray users;
								// users.item is created when absent so the new entry has a list to
								// join.
								if (data1.containsKey("users") && data1.getJSONObject("users").containsKey("item")) {
									users = data1.getJSONObject("users").getJSONArray("item");
								} else {
									users = new JSONArray();
									JSONObject usersItem = new JSONObject();
									usersItem.put("item", users);
									data1.put("users", usersItem);
								}
								JSONObject user = new JSONObject();
								JSONObject icon = new JSONObject();
								icon.put("url", UserManager.avatarUrl);
								user.put("id", UserManager.getAuthSuffix());
								// The entry holds the user's id, a user.get link built from the
								// base URL with the same id, and the avatar URL. It is prepended
								// without checking for an existing entry.
								user.put("next", ServerConfig.getBaseUrl() + "method=user.get&id=" + UserManager.getAuthSuffix());
								user.put("icon", icon);
								users.add(0, user);
							} else if (type.equals("cai")) {
								// A dislike increments bad.num. With "cancel" it also withdraws
								// the like by decrementing good.num and removing the user's entry.
								int num = data1.getJSONObject("bad").getInteger("num") + 1;
								data1.getJSONObject("bad").put("num", num);
								if (data2.containsKey("cancel")) {
									num = data1.getJSONObject("good").getInteger("num") - 1;
									data1.getJSONObject("good").put("num", num);
									if (data1.containsKey("users") && data1.getJSONObject("users").containsKey("item")) {
										JSONArray users = data1.getJSONObject("users").getJSONArray("item");
										// Only the first entry whose id equals the current user's
										// suffix is removed.
										for (int j = 0; j < users.size(); j++) {
											if (users.getJSONObject(j).getString("id").equals(UserManager.getAuthSuffix())) {
												users.remove(j);
												break;
											}
										}
									}
								}
							}
						} else if (action.equals("del")) {
							if (type.equals("zan")) {
								// Undoing a like decrements good.num with no lower bound, so 0
								// becomes -1, and removes the user's entry.
								int num = data1.getJSONObject("good").getInteger("num") - 1;
								data1.getJSONObject("good").put("num", num);
								if (data1.containsKey("users") && data1.getJSONObject("users").containsKey("item")) {
									JSONArray users = data1.getJSONObject("users").getJSONArray("item");
									for (int j = 0; j < users.size(); j++) {
										if (users.getJSONObject(j).getString("id").equals(UserManager.getAuthSuffix())) {
											users.remove(j);
											break;
										}
									}
								}
							} else if (type.equals("cai")) {
								// Undoing a dislike only decrements bad.num; users.item is left as
								// it is.
								int num = data1.getJSONObject("bad").getInteger("num") - 1;
								data1.getJSONObject("bad").put("num", num);
							}

						}
						// The notification happens for every matched item, even when action is
						// neither "add" nor "del" and no count changed.
						listener.view.createAdapter2().notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
