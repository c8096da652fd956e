package me.ixvelin.addWeixin.activity.release;

/**
 * Compresses the captured photo and appends it to items as a local entry, then refreshes the view
 * on the UI thread.
 */
class AddImageRunnable
        implements Runnable {
    AddImageRunnable(BaseReleaseStateActivity arg) {
        activity = arg;
    }

    public void run() {
        String fileName = activity.capturedImagePath;
        String cacheFilePath = activity.compressImageFile(fileName);

        com.a.a.e obj = new com.a.a.e();
        com.a.a.e iconj = new com.a.a.e();
        iconj.a("url", cacheFilePath);
        iconj.a("url_l", cacheFilePath);
        // The local flag sits on both the entry and its icon; the loader checks the entry flag.
        iconj.a("local", true);
        obj.a("local", true);
        obj.a("icon", iconj);
        activity.items.add(obj);
        activity.runOnUiThread(new AddImageDoneRunnable(this));
    }

    final BaseReleaseStateActivity activity;
}
