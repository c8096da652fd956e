package com.lantafen;

import com.a.a.b_2;
import com.a.a.e;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Adds a comment at index 0 to every feed whose non-blank "id" equals the event's "feedId", then
 * rebinds the pager's current view. Any exception, including a failed cast of data, is only
 * printed.
 */
class AddCommentTask implements Runnable {

	final CardEventListener handler;
	final Object data;

	AddCommentTask(CardEventListener cardEventListener, Object data) {
		handler = cardEventListener;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			final e comment_json = (e) data;
			String feedId = comment_json.l("feedId");
			for (int i = 0; i < handler.cardView.adapter.getFeeds().size(); i++) {
				e feed = handler.cardView.adapter.getFeeds().a(i);
				String id = feed.l("id");
				if (!StringUtil.isBlank(id) && id.equals(feedId)) {
					// 找到feed,修改 评论量
					e comment = new e();
					b_2 comments;
					if (!feed.containsKey("comments")) {
						comments = new b_2();
						feed.a("comments", comments);
					} else {
						comments = feed.e("comments");
					}
					comments.add(0, comment);
					e sbj = new e();
					sbj.a("name", comment_json.l("name"));

					comment.a("sbj", sbj);
					comment.a("cont", comment_json.l("cont"));
					((CellBinder) handler.cardView.pager.getCurrentView()).bind(feed, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
