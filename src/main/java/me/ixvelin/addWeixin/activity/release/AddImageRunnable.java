/*
 * Turns the activity's captured image into a media entry on a worker thread and then asks the UI
 * thread to redraw the media view.
 */
package me.ixvelin.addWeixin.activity.release;

import com.alibaba.fastjson.JSONObject;

class AddImageRunnable
        implements Runnable {
    AddImageRunnable(BaseReleaseStateActivity arg) {
        activity = arg;
    }

    public void run() {
        String fileName = activity.capturedImagePath;
        String cacheFilePath = activity.compressImageFile(fileName);

        JSONObject obj = new JSONObject();
        JSONObject iconj = new JSONObject();
        // The compressed file path is stored as both "url" and "url_l", and both levels carry
        // "local" set to true.
        iconj.put("url", cacheFilePath);
        iconj.put("url_l", cacheFilePath);
        iconj.put("local", true);
        obj.put("local", true);
        obj.put("icon", iconj);
        activity.items.add(obj);
        // Scheduled only after the entry is appended, so the refresh sees the new item.
        activity.runOnUiThread(new AddImageDoneRunnable(this));
    }

    final BaseReleaseStateActivity activity;
}
