/*
 * Final step before publishing, run with the activity's state as it stands. For a video post it
 * only hands off to PublishFeedRunnable on the UI thread. Otherwise it walks the items, logs the
 * icon url of each entry marked "local", and then hands off to PublishLocalFeedRunnable on the UI
 * thread.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONObject;

class LoadLocalImagesRunnable
        implements Runnable {
    LoadLocalImagesRunnable(BaseReleaseStateActivity arg) {
        activity = arg;
    }

    public void run() {

        if (activity.isVideo) {
            activity.runOnUiThread(new PublishFeedRunnable(this));
        } else {
            for (int i = 0; i < activity.items.size(); i++) {
                // Entries are picked by whether the "local" key is present, not by its value;
                // items without it are left untouched.
                if (activity.items.getJSONObject(i).containsKey("local")) {
                    JSONObject icon = activity.items.getJSONObject(i).getJSONObject("icon");
                    Logger.error("BaseReleaseStateActivity", "原始路径" + icon.getString("url"));
                    String newPath = icon.getString("url");
                    Logger.error("BaseReleaseStateActivity", "新路径" + newPath);
                    icon.put("url", newPath);
                }
            }
            activity.runOnUiThread(new PublishLocalFeedRunnable(this));
        }
    }

    final BaseReleaseStateActivity activity;
}
