package com.lantafen.view.newcard.view;

import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Inserts a new comment at the front of the matching feed item's comments.
 */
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
			com.a.a.e data2 = (com.a.a.e) data;
			String feedId = data2.l("feedId");
			for (int i = 0; i < listener.view.handler.getItems().size(); i++) {
				com.a.a.e data1 = listener.view.handler.getItems().a(i);
				String dataId = data1.l("id");
				// Items without an id never match.
				if (!StringUtil.isBlank(dataId)) {
					if (dataId.equals(feedId)) {
						com.a.a.e add = new com.a.a.e();
						com.a.a.b_2 jsonArray;
						if (!data1.containsKey("comments")) {
							jsonArray = new com.a.a.b_2();
							data1.a("comments", jsonArray);
						} else {
							jsonArray = data1.e("comments");
						}
						// Added before being filled; the list holds the same object, so later
						// writes still show up.
						jsonArray.add(0, add);
						com.a.a.e sb = new com.a.a.e();
						sb.a("name", data2.l("name"));
						add.a("sbj", sb);
						add.a("cont", data2.l("cont"));
						// Does not stop after a match, so duplicate ids each get the comment.
						listener.view.createAdapter2().notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
