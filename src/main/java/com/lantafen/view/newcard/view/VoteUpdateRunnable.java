package com.lantafen.view.newcard.view;

import me.ixvelin.addWeixin.config.ServerConfig;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Applies a like ("zan") or dislike ("cai") change to the matching feed item's counts and user
 * list.
 */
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
			com.a.a.e data2 = (com.a.a.e) data;
			String feedId = data2.l("feedId");
			for (int i = 0; i < listener.view.handler.getItems().size(); i++) {
				com.a.a.e data1 = listener.view.handler.getItems().a(i);
				String dataId = data1.l("id");
				if (!StringUtil.isBlank(dataId)) {
					if (dataId.equals(feedId)) {
						String type = data2.l("type");
						String action = data2.l("action");
						if (action.equals("add")) {
							if (type.equals("zan")) {
								{
									// The braces keep this num separate from the one in the cancel
									// branch below.
									int num = data1.d("good").h("num") + 1;
									data1.d("good").a("num", num);
								}
								// A cancel key means the user's earlier opposite vote is
								// withdrawn, so that count drops by one.
								if (data2.containsKey("cancel")) {
									int num = data1.d("bad").h("num") - 1;
									data1.d("bad").a("num", num);
								}
								com.a.a.b_2 users;
								// Creates users.item when missing so the current user can be
								// added.
								if (data1.containsKey("users") && data1.d("users").containsKey("item")) {
									users = data1.d("users").e("item");
								} else {
									users = new com.a.a.b_2();
									com.a.a.e usersItem = new com.a.a.e();
									usersItem.a("item", users);
									data1.a("users", usersItem);
								}
								com.a.a.e user = new com.a.a.e();
								com.a.a.e icon = new com.a.a.e();
								icon.a("url", UserManager.avatarUrl);
								user.a("id", UserManager.getAuthSuffix());
								user.a("next", ServerConfig.getBaseUrl() + "method=user.get&id=" + UserManager.getAuthSuffix());
								user.a("icon", icon);
								// The current user is put first among likers.
								users.add(0, user);
							} else if (type.equals("cai")) {
								int num = data1.d("bad").h("num") + 1;
								data1.d("bad").a("num", num);
								if (data2.containsKey("cancel")) {
									num = data1.d("good").h("num") - 1;
									data1.d("good").a("num", num);
									// Cancelling a like also removes the first entry whose id
									// equals the current user's id.
									if (data1.containsKey("users") && data1.d("users").containsKey("item")) {
										com.a.a.b_2 users = data1.d("users").e("item");
										for (int j = 0; j < users.size(); j++) {
											if (users.a(j).l("id").equals(UserManager.getAuthSuffix())) {
												users.remove(j);
												break;
											}
										}
									}
								}
							}
						} else if (action.equals("del")) {
							// Removing a like lowers the count and drops the current user from the
							// likers, once.
							if (type.equals("zan")) {
								int num = data1.d("good").h("num") - 1;
								data1.d("good").a("num", num);
								if (data1.containsKey("users") && data1.d("users").containsKey("item")) {
									com.a.a.b_2 users = data1.d("users").e("item");
									for (int j = 0; j < users.size(); j++) {
										if (users.a(j).l("id").equals(UserManager.getAuthSuffix())) {
											users.remove(j);
											break;
										}
									}
								}
							} else if (type.equals("cai")) {
								int num = data1.d("bad").h("num") - 1;
								data1.d("bad").a("num", num);
							}

						}
						// Runs for every matching item, even when action or type is not
						// recognised.
						listener.view.createAdapter2().notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
