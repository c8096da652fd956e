/*
 * Inserts a newly posted comment into the matching feed item in the list's data handler and then
 * refreshes the list's adapter. LogicEventListener posts it to the root view, so it runs on that
 * view's UI thread. The payload must be a JSONObject carrying feedId, name and cont.
 */
package com.lantafen.view.newcard.view;

import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class AddCommentRunnable implements Runnable {

	final LogicEventListener listener;
	final Object data;

	AddCommentRunnable(LogicEventListener listener, Object data) {
		this.listener = listener;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			JSONObject data2 = (JSONObject) data;
			String feedId = data2.getString("feedId");
			// Scans every item instead of stopping at the first match, so each item with a
			// duplicate id also gets the comment and its own adapter notification.
			for (int i = 0; i < listener.view.handler.getItems().size(); i++) {
				JSONObject data1 = listener.view.handler.getItems().getJSONObject(i);
				String dataId = data1.getString("id");
				// Items with blank ids are skipped; a null feedId never matches, because equals is
				// called on the non-null dataId.
				if (!StringUtil.isBlank(dataId)) {
					if (dataId.equals(feedId)) {
						JSONObject add = new JSONObject();
						JSONArray jsonArray;
						if (!data1.containsKey("comments")) {
							jsonArray = new JSONArray();
							data1.put("comments", jsonArray);
						} else {
							jsonArray = data1.getJSONArray("comments");
						}
						// The empty comment object is inserted at index 0, which puts the newest
						// comment first. It is filled in afterwards through the same reference.
						jsonArray.add(0, add);
						JSONObject sb = new JSONObject();
						sb.put("name", data2.getString("name"));
						add.put("sbj", sb);
						add.put("cont", data2.getString("cont"));
						listener.view.createAdapter2().notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a ClassCastException when the payload is not a JSONObject, is
			// printed and swallowed.
			e.printStackTrace();
		}
	}
}
