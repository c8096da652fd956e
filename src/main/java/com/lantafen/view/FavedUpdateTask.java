/*
 * Marks the loaded user info as faved by setting "faved" to true under sbj.fav. It greys the right
 * button only when the event's "id" equals the shown user's id.
 */
package com.lantafen.view;

import me.ixvelin.addWeixin.R;
import com.alibaba.fastjson.JSONObject;

class FavedUpdateTask implements Runnable {
    final UserHomeEventHandler eventHandler;
    final Object data;

    FavedUpdateTask(UserHomeEventHandler eventHandler, Object data) {
        this.eventHandler = eventHandler;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            String feedId = ((JSONObject)data).getString("id");
            // The flag is set whether or not the id matches; a missing "sbj" or "fav" object
            // throws and is caught below.
            eventHandler.userHomeView.handler.getInfo().getJSONObject("sbj").getJSONObject("fav").put("faved", Boolean.valueOf(true));
            
            if (eventHandler.userHomeView.userId.equals(feedId)) {
                eventHandler.userHomeView.rightButton.setImageResource(R.mipmap.icn_btn_feed_wx_grey);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
