/*
 * Background thread that turns a list of image paths into media entries on the activity. Each path
 * is compressed, wrapped in the same local JSON shape that AddImageRunnable builds, and appended
 * to the activity's items in list order. When the loop ends, a media view refresh is posted to the
 * UI thread.
 */
package me.ixvelin.addWeixin.activity.release;

import java.util.ArrayList;
import com.alibaba.fastjson.JSONObject;

class AddImagesThread
        extends Thread {
    AddImagesThread(BaseReleaseStateActivity arg, ArrayList arg1) {
        super();
        activity = arg;
        list = arg1;
    }

    public void run() {
        super.run();

        for (int i = 0; i < list.size(); ++i) {
            try {
                // Each raw list element is cast to String, so a non-String element throws here and
                // lands in the catch below.
                String fileName = (String) list.get(i);
                String cacheFilePath = activity.compressImageFile(fileName);
                JSONObject obj = new JSONObject();
                JSONObject iconj = new JSONObject();
                iconj.put("url", cacheFilePath);
                iconj.put("url_l", cacheFilePath);
                iconj.put("local", true);
                obj.put("local", true);
                obj.put("icon", iconj);
                activity.items.add(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs even if the list was empty or every item failed, so the view is always refreshed
        // once.
        activity.runOnUiThread(new AddImagesDoneRunnable(this));
    }

    final BaseReleaseStateActivity activity;
    final ArrayList list;
}
