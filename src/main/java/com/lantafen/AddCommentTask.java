package com.lantafen;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Adds a comment at index 0 to every feed whose non-blank "id" equals the event's "feedId", then
 * rebinds the pager's current view when it shows that feed. Any exception, including a failed
 * cast of data, is only printed.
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
			final JSONObject comment_json = (JSONObject) data;
			String feedId = comment_json.getString("feedId");
			for (int i = 0; i < handler.cardView.adapter.getFeeds().size(); i++) {
				JSONObject feed = handler.cardView.adapter.getFeeds().getJSONObject(i);
				String id = feed.getString("id");
				if (!StringUtil.isBlank(id) && id.equals(feedId)) {
					// 找到feed,修改 评论量
					JSONObject comment = new JSONObject();
					JSONArray comments;
					if (!feed.containsKey("comments")) {
						comments = new JSONArray();
						feed.put("comments", comments);
					} else {
						comments = feed.getJSONArray("comments");
					}
					comments.add(0, comment);
					JSONObject sbj = new JSONObject();
					sbj.put("name", comment_json.getString("name"));

					comment.put("sbj", sbj);
					comment.put("cont", comment_json.getString("cont"));
					// The card on screen is rebound only when it shows this feed.
					if (i == handler.cardView.pager.getCurrentItem())
						((CellBinder) handler.cardView.pager.getCurrentView()).bind(feed, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
