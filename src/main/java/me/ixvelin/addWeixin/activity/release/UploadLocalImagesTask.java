/*
 * Background step started by EditStateActivity.startUpload. For a video it posts
 * UpdateVideoRunnable. Otherwise it reads the icon url of each item marked "local", logs it and
 * stores the same string back, then posts UpdateImagesRunnable. The request is built on the UI
 * thread.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONObject;

class UploadLocalImagesTask implements Runnable {

    final EditStateActivity activity;

    UploadLocalImagesTask(EditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isVideo) {
            activity.runOnUiThread(new UpdateVideoRunnable(this));
        } else {
            // items must be non-null here; refreshMediaView in onCreate replaces null with an
            // empty array.
            for (int i = 0; i < activity.items.size(); i++) {
                if (activity.items.getJSONObject(i).containsKey("local")) {
                    JSONObject model = activity.items.getJSONObject(i).getJSONObject("icon");
                    Logger.error("BaseReleaseStateActivity", "原始路径" + model.getString("url"));
                    String rs = model.getString("url");
                    Logger.error("BaseReleaseStateActivity", "新路径" + rs);
                    model.put("url", rs);
                }
            }
            activity.runOnUiThread(new UpdateImagesRunnable(this));
        }
    }
}
