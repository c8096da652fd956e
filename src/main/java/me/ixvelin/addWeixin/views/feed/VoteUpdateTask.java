/*
 * Applies a vote change to the detail info in place and redraws the card header; args must be a
 * JSONObject with type zan or cai and action add or del, and info must hold good and bad objects
 * with a num.
 */
package me.ixvelin.addWeixin.views.feed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.UserManager;

class VoteUpdateTask implements Runnable {
    final CommentEventHandler handler;
    final Object args;

    VoteUpdateTask(CommentEventHandler handler, Object args) {
        this.handler = handler;
        this.args = args;
    }

    @Override
    public void run() {
        JSONObject param = (JSONObject) args;
        JSONObject info = handler.detailView.handler.getInfo();
        String type = param.getString("type");
        String action = param.getString("action");
        // Any other action or type changes nothing but still redraws.
        if (action.equals("add")) {
            if (type.equals("zan")) {
                // Example: good.num 5 becomes 6, and the current user, with the avatar URL and the
                // getAuthSuffix id, is put at index 0 of users.item.
                int num = info.getJSONObject("good").getInteger("num") + 1;
                info.getJSONObject("good").put("num", num);
                JSONArray item;
                // When users or its item array is missing, an empty array is created and attached
                // to info so the new entry lands in it.
                if (info.containsKey("users") && info.getJSONObject("users").containsKey("item")) {
                    item = info.getJSONObject("users").getJSONArray("item");
                } else {
                    item = new JSONArray();
                    JSONObject users = new JSONObject();
                    users.put("item", item);
                    info.put("users", users);
                }
                JSONObject user = new JSONObject();
                JSONObject icon = new JSONObject();
                icon.put("url", UserManager.avatarUrl);
                user.put("id", UserManager.getAuthSuffix());
                user.put("icon", icon);
                item.add(0, user);
            } else if (type.equals("cai")) {
                // cai only moves the bad count; no user list is kept for it.
                int num = info.getJSONObject("bad").getInteger("num") + 1;
                info.getJSONObject("bad").put("num", num);
            }
        } else if (action.equals("del")) {

            if (type.equals("zan")) {
                // Example: good.num 6 becomes 5, and only the first users.item entry whose id
                // equals getAuthSuffix is removed, since the loop stops there.
                int num = info.getJSONObject("good").getInteger("num") - 1;
                info.getJSONObject("good").put("num", num);
                if (info.containsKey("users") && info.getJSONObject("users").containsKey("item")) {
                    JSONArray item = info.getJSONObject("users").getJSONArray("item");
                    for (int i = 0; i < item.size(); i++) {
                        if (item.getJSONObject(i).getString("id").equals(UserManager.getAuthSuffix())) {
                            item.remove(i);
                            break;
                        }
                    }
                }
            } else if (type.equals("cai")) {
                int num = info.getJSONObject("bad").getInteger("num") - 1;
                info.getJSONObject("bad").put("num", num);
            }
        }
        // Rebinds from handler.getInfo(), the same object edited above.
        handler.detailView.cardHeader.bind(handler.detailView.handler.getInfo(), 0);
    }
}
