package com.lantafen.view;

import me.ixvelin.addWeixin.config.ServerConfig;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Applies a vote change to the matching feed item in place so the counts update without a reload.
 */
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
            com.a.a.e args = (com.a.a.e)data;
            // data must be a JSON object with feedId, type and action, and may also hold cancel.
            String feedId = args.l("feedId");
            int i = 0;
            
            while (i < eventHandler.userHomeView.handler.getItems().size()) {
                com.a.a.e item = eventHandler.userHomeView.handler.getItems().a(i);
                String id = item.l("id");
                
                // Items with a blank id are skipped; every item whose id matches is updated.
                if (!StringUtil.isBlank(id)) {
                    int j;
                    if (id.equals(feedId)) {
                        String type = args.l("type");
                        String action = args.l("action");
                        int l;
                        
                        // action add or del combined with type zan or cai gives four cases; any
                        // other value only refreshes the adapter.
                        if (action.equals("add")) {
                            if (type.equals("zan")) {
                                l = item.d("good").h("num").intValue();
                                item.d("good").a("num", Integer.valueOf(l + 1));
                                // cancel means the vote switches sides, so the opposite counter
                                // drops by one, e.g. good 5 and bad 2 become 6 and 1.
                                if (args.containsKey("cancel")) {
                                    j = item.d("bad").h("num").intValue();
                                    item.d("bad").a("num", Integer.valueOf(j - 1));
                                }
                                
                                com.a.a.b_2 jsonArr;
                                // The users list is created when absent so the current user can be
                                // added to it.
                                if (!item.containsKey("users") || !item.d("users").containsKey("item")) {
                                    jsonArr = new com.a.a.b_2();
                                    com.a.a.e jsonTemp = new com.a.a.e();
                                    
                                    jsonTemp.a("item", jsonArr);
                                    item.a("users", jsonTemp);
                                }
                                else {
                                    jsonArr = item.d("users").e("item");
                                }
                                
                                com.a.a.e userObj = new com.a.a.e();
                                com.a.a.e iconObj = new com.a.a.e();
                                iconObj.a("url", UserManager.avatarUrl);
                                userObj.a("id", UserManager.getAuthSuffix());
                                userObj.a("next", ServerConfig.getApiUrl() + "method=user.get&id=" + UserManager.getAuthSuffix());
                                userObj.a("icon", iconObj);
                                // The current user is placed at the front of the voter list.
                                jsonArr.add(0, userObj);
                            }
                            else if (type.equals("cai")) {
                                l = item.d("bad").h("num").intValue();
                                item.d("bad").a("num", Integer.valueOf(l + 1));
                                if (args.containsKey("cancel")) {
                                    j = item.d("good").h("num").intValue();
                                    item.d("good").a("num", Integer.valueOf(j - 1));
                                    // Switching to cai also removes the current user's first entry
                                    // from the voter list.
                                    if (item.containsKey("users") && item.d("users").containsKey("item")) {
                                        com.a.a.b_2 jsonArr = item.d("users").e("item");
                                        j = 0;
                                        
                                        while (j < jsonArr.size()) {
                                            // Only the first matching entry is removed; the loop
                                            // stops right after removal, so indexes never shift
                                            // underneath it.
                                            if (jsonArr.a(j).l("id").equals(UserManager.getAuthSuffix())) {
                                                jsonArr.remove(j);
                                                break;
                                            }
                                            
                                            j++;
                                        }
                                    }
                                }
                            }
                        }
                        else if (action.equals("del")) {
                            // Withdrawing a zan lowers good and drops the current user from the
                            // voter list.
                            if (type.equals("zan")) {
                                l = item.d("good").h("num").intValue();
                                item.d("good").a("num", Integer.valueOf(l - 1));
                                if (item.containsKey("users") && item.d("users").containsKey("item")) {
                                    com.a.a.b_2 jsonArr = item.d("users").e("item");
                                    j = 0;
                                    
                                    while (j < jsonArr.size()) {
                                        if (jsonArr.a(j).l("id").equals(UserManager.getAuthSuffix())) {
                                            jsonArr.remove(j);
                                            break;
                                        }
                                        
                                        j++;
                                    }
                                }
                            }
                            else if (type.equals("cai")) {
                                // Withdrawing a cai only lowers the count; the voter list is left
                                // as is.
                                l = item.d("bad").h("num").intValue();
                                item.d("bad").a("num", Integer.valueOf(l - 1));
                            }
                        }
                        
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
