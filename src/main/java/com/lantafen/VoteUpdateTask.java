package com.lantafen;

import com.a.a.b_2;
import com.a.a.e;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Applies a zan or cai add or del event to every feed whose non-blank "id" equals "feedId", then
 * rebinds the current pager view. Any exception, including a missing key, is only printed.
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

			e json = (e) data;
			String feedId_ = json.l("feedId");
			for (int i = 0; i < handler.cardView.adapter.getFeeds().size(); i++) {
				e feed = handler.cardView.adapter.getFeeds().a(i);
				String feedId = feed.l("id");
				if (!StringUtil.isBlank(feedId) && feedId.equals(feedId_)) {
					// 找到feed,修改 点赞量 点踩量
					String type = json.l("type");
					String action = json.l("action");
					if (action.equals("add")) {
						// 添加
						if (type.equals("zan")) {
							int zan = feed.d("good").h("num") + 1;
							feed.d("good").a("num", zan);

							// A "cancel" key means the opposite vote is withdrawn, so that count
							// drops by one.
							if (json.containsKey("cancel")) {
								int c = feed.d("bad").h("num") - 1;
								feed.d("bad").a("num", c);
							}
							// 点赞用户
							b_2 users;
							// The current user is put first in the "users" item list, creating the
							// list if absent.
							if (feed.containsKey("users")
									&& feed.d("users").containsKey("item")) {
								users = feed.d("users").e("item");

							} else {
								users = new b_2();
								e u = new e();
								u.a("item", users);
								feed.a("users", u);
							}
							e user = new e();
							e icon = new e();
							icon.a("url", UserManager.avatarUrl);
							user.a("id", UserManager.getAuthSuffix());
							user.a("icon", icon);
							users.add(0, user);
						} else if (type.equals("cai")) {

							int cai = feed.d("bad").h("num") + 1;
							feed.d("bad").a("num", cai);
							if (json.containsKey("cancel")) {
								int zan = feed.d("good").h("num") - 1;
								feed.d("good").a("num", zan);

								// 修改可能存在的 点赞用户数据 （如果此前点赞过）
								if (feed.containsKey("users")
										&& feed.d("users").containsKey("item")) {
									b_2 users = feed.d("users").e("item");
									// Only the first entry carrying the current user's id is
									// removed.
									for (int k = 0; k < users.size(); k++) {
										e user = users.a(k);
										if (user.l("id").equals(UserManager.getAuthSuffix())) {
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
							// Removing a zan also drops the current user from the "users" list
							// when present.
							int zan = feed.d("good").h("num") - 1;
							feed.d("good").a("num", zan);
							// 删除可能存在的点赞用户数据
							if (feed.containsKey("users")
									&& feed.d("users").containsKey("item")) {
								b_2 users = feed.d("users").e("item");
								for (int k = 0; k < users.size(); k++) {
									e user = users.a(k);
									if (user.l("id").equals(UserManager.getAuthSuffix())) {
										users.remove(k);
										break;
									}
								}
							}
						} else if (type.equals("cai")) {
							int cai = feed.d("bad").h("num") - 1;
							feed.d("bad").a("num", cai);
						}
					}
					((CellBinder) handler.cardView.pager.getCurrentView()).bind(feed, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
