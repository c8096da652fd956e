/*
 * Loads local videos in the background for the video picker. A loading dialog is shown on the UI
 * thread before the query and dismissed after it, and the result is then handed to the screen's
 * adapter.
 */
package me.ixvelin.addWeixin.activity;

import fentario.mchatcore.videotranslate.VideoLibrary;
import me.ixvelin.addWeixin.task.AsyncTaskBase;
import me.ixvelin.addWeixin.widget.LoadingDialog;

class LoadVideoTask extends AsyncTaskBase {

    final SelectVideoActivity activity;

    LoadVideoTask(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The list is stored on the activity as well as returned, and onPostExecute reads the
        // field, not its argument.
        activity.videoList = VideoLibrary.queryLocalVideos(activity);
        return activity.videoList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is created once and reused across loads.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity);
        }
        activity.loadingDialog.show();
    }

    @Override
    protected void onPostExecute(Object o) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.adapter.setVideos(activity.videoList);
        activity.adapter.notifyDataSetChanged();
    }
}
