package com.lantafen.view;

import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Inserts a new comment on the matching feed item so it shows without a reload.
 */
class CommentAddTask implements Runnable {
    final UserHomeEventHandler eventHandler;
    final Object data;

    CommentAddTask(UserHomeEventHandler eventHandler, Object data) {
        this.eventHandler = eventHandler;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            com.a.a.e args = (com.a.a.e)data;
            // data must be a JSON object with feedId, name and cont.
            String feedId = args.l("feedId");
            
            int i = 0;
            while (i < eventHandler.userHomeView.handler.getItems().size()) {
                com.a.a.e item = eventHandler.userHomeView.handler.getItems().a(i);
                String id = item.l("id");
                
                // Items with a blank id are skipped; the scan does not stop at the first match.
                if (!StringUtil.isBlank(id)) {
                    if (id.equals(feedId)) {
                        com.a.a.b_2 jsonArr;
                        com.a.a.e newComment = new com.a.a.e();
                        
                        // A missing comments array is created and attached before the insert.
                        if (!item.containsKey("comments")) {
                            jsonArr = new com.a.a.b_2();
                            item.a("comments", jsonArr);
                        }
                        else {
                            jsonArr = item.e("comments");
                        }
                        
                        // The newest comment goes first; it is added before it is filled, and the
                        // fill works on the same object.
                        jsonArr.add(0, newComment);
                        com.a.a.e sbj = new com.a.a.e();
                        sbj.a("name", args.l("name"));
                        newComment.a("sbj", sbj);
                        newComment.a("cont", args.l("cont"));
                        eventHandler.userHomeView.typeAdapter.notifyDataSetChanged();
                    }
                }
                
                i++;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
