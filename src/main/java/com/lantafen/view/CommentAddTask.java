/*
 * Runs on the UI thread when a comment is added to a feed. It casts the event payload to a JSON
 * object and reads "feedId", "name" and "cont" from it. It finds the loaded item with a matching
 * "id", puts a new comment at the front of that item's "comments" array and tells the adapter to
 * redraw.
 */
package com.lantafen.view;

import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
            JSONObject args = (JSONObject)data;
            String feedId = args.getString("feedId");
            
            int i = 0;
            // The loop does not stop at the first match, so every item whose id equals feedId gets
            // its own new comment object and its own redraw.
            while (i < eventHandler.userHomeView.handler.getItems().size()) {
                JSONObject item = eventHandler.userHomeView.handler.getItems().getJSONObject(i);
                String id = item.getString("id");
                
                // Items with a blank or missing id are skipped and never compared.
                if (!StringUtil.isBlank(id)) {
                    if (id.equals(feedId)) {
                        JSONArray jsonArr;
                        JSONObject newComment = new JSONObject();
                        
                        // A feed with no comments yet gets a new array stored under "comments", so
                        // later comments go into that same array.
                        if (!item.containsKey("comments")) {
                            jsonArr = new JSONArray();
                            item.put("comments", jsonArr);
                        }
                        else {
                            jsonArr = item.getJSONArray("comments");
                        }
                        
                        // Index 0 puts the newest comment first. The object is filled in after it
                        // is inserted, which works because the array holds a reference to it.
                        jsonArr.add(0, newComment);
                        JSONObject sbj = new JSONObject();
                        sbj.put("name", args.getString("name"));
                        newComment.put("sbj", sbj);
                        newComment.put("cont", args.getString("cont"));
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
