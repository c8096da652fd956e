/*
 * Applies a vote event to the loaded feed items on the UI thread. The payload gives "feedId",
 * "type" ("zan" or "cai"), "action" ("add" or "del") and an optional "cancel" key. For each item
 * whose id matches, it changes the "num" counters in the item's "good" and "bad" objects and, for
 * some cases, the current user's entry in "users"; it then redraws the list. "zan" moves the good
 * counter and the users list, while "cai" moves the bad counter.
 */
package com.lantafen.view;

import me.ixvelin.addWeixin.config.ServerConfig;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class VoteUpdateTask implements Runnable {
    final UserHomeEventHandler eventHandler;
    final Object data;

    VoteUpdateTask(UserHomeEventHandler eventHandler, Object data) {
        this.eventHandler = eventHandler;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            JSONObject args = (JSONObject)data;
            String feedId = args.getString("feedId");
            int i = 0;
            
            // As in CommentAddTask, the scan continues after a match, so items with the same id
            // are all updated and each one triggers a redraw.
            while (i < eventHandler.userHomeView.handler.getItems().size()) {
                JSONObject item = eventHandler.userHomeView.handler.getItems().getJSONObject(i);
                String id = item.getString("id");
                
                if (!StringUtil.isBlank(id)) {
                    int j;
                    if (id.equals(feedId)) {
                        // Type and action are read only for a matching item. If either is missing,
                        // equals throws, the catch below ends the whole scan and the remaining
                        // items go unprocessed.
                        String type = args.getString("type");
                        String action = args.getString("action");
                        int l;
                        
                        // Any other action value changes no counter but still leads to a redraw.
                        if (action.equals("add")) {
                            if (type.equals("zan")) {
                                // A missing "good" object or "num" value throws here. For example,
                                // good.num 4 becomes 5.
                                l = item.getJSONObject("good").getInteger("num").intValue();
                                item.getJSONObject("good").put("num", Integer.valueOf(l + 1));
                                // With "cancel" present, the opposite counter also drops by one,
                                // e.g. bad.num 2 becomes 1.
                                if (args.containsKey("cancel")) {
                                    j = item.getJSONObject("bad").getInteger("num").intValue();
                                    item.getJSONObject("bad").put("num", Integer.valueOf(j - 1));
                                }
                                
                                JSONArray jsonArr;
                                // If either "users" or its "item" array is missing, both are
                                // created so the new entry has a place; an existing array is
                                // reused.
                                if (!item.containsKey("users") || !item.getJSONObject("users").containsKey("item")) {
                                    jsonArr = new JSONArray();
                                    JSONObject jsonTemp = new JSONObject();
                                    
                                    jsonTemp.put("item", jsonArr);
                                    item.put("users", jsonTemp);
                                }
                                else {
                                    jsonArr = item.getJSONObject("users").getJSONArray("item");
                                }
                                
                                JSONObject userObj = new JSONObject();
                                JSONObject iconObj = new JSONObject();
                                // The entry describes the current user: "id" is the auth suffix,
                                // "next" is the API url with method=user.get and that id, and the
                                // icon url is the stored avatar.
                                iconObj.put("url", UserManager.avatarUrl);
                                userObj.put("id", UserManager.getAuthSuffix());
                                userObj.put("next", ServerConfig.getApiUrl() + "method=user.get&id=" + UserManager.getAuthSuffix());
                                userObj.put("icon", iconObj);
                                // Index 0 places the current user first in the list.
                                jsonArr.add(0, userObj);
                            }
                            else if (type.equals("cai")) {
                                // bad.num rises by one, e.g. 0 becomes 1.
                                l = item.getJSONObject("bad").getInteger("num").intValue();
                                item.getJSONObject("bad").put("num", Integer.valueOf(l + 1));
                                // With "cancel", good.num drops by one and the current user's
                                // entry, found by comparing "id" with the auth suffix, is removed
                                // from the users list.
                                if (args.containsKey("cancel")) {
                                    j = item.getJSONObject("good").getInteger("num").intValue();
                                    item.getJSONObject("good").put("num", Integer.valueOf(j - 1));
                                    if (item.containsKey("users") && item.getJSONObject("users").containsKey("item")) {
                                        JSONArray jsonArr = item.getJSONObject("users").getJSONArray("item");
                                        j = 0;
                                        
                                        while (j < jsonArr.size()) {
                                            if (jsonArr.getJSONObject(j).getString("id").equals(UserManager.getAuthSuffix())) {
                                                jsonArr.remove(j);
                                                // Only the first matching entry is removed.
                                                break;
                                            }
                                            
                                            j++;
                                        }
                                    }
                                }
                            }
                        }
                        else if (action.equals("del")) {
                            // Removing a "zan" lowers good.num by one and removes the current
                            // user's first entry from the users list when that list exists.
                            if (type.equals("zan")) {
                                l = item.getJSONObject("good").getInteger("num").intValue();
                                item.getJSONObject("good").put("num", Integer.valueOf(l - 1));
                                if (item.containsKey("users") && item.getJSONObject("users").containsKey("item")) {
                                    JSONArray jsonArr = item.getJSONObject("users").getJSONArray("item");
                                    j = 0;
                                    
                                    while (j < jsonArr.size()) {
                                        if (jsonArr.getJSONObject(j).getString("id").equals(UserManager.getAuthSuffix())) {
                                            jsonArr.remove(j);
                                            break;
                                        }
                                        
                                        j++;
                                    }
                                }
                            }
                            else if (type.equals("cai")) {
                                l = item.getJSONObject("bad").getInteger("num").intValue();
                                item.getJSONObject("bad").put("num", Integer.valueOf(l - 1));
                            }
                        }
                        
                        // Runs for every matching item whatever the action, after the counters
                        // have changed.
                        eventHandler.userHomeView.typeAdapter.notifyDataSetChanged();
                    }
                }
                
                i++;
            }
        }
        catch (Exception exception) {
            // Changes made to items before the failure are kept.
            exception.printStackTrace();
        }
    }
}
