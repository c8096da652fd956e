/*
 * Confirm listener for the update dialog built in ConfigManager.updateConfig. It starts
 * MyDownLoadService with type "start" and the url read from the update_notice object.
 */
package me.ixvelin.addWeixin.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import me.ixvelin.addWeixin.dialog.DialogDoneCallback;
import me.ixvelin.addWeixin.service.MyDownLoadService;

class StartDownloadCallback implements DialogDoneCallback {
    final JSONObject downloadMsg;
    final Context mainActivity;
    final ConfigManager manager;

    StartDownloadCallback(ConfigManager configManager, JSONObject jsonObject, Context context) {
        this.manager = configManager;
        this.downloadMsg = jsonObject;
        this.mainActivity = context;
    }

    @Override
    public void onDialogDone(Dialog dialog) {
        // The intent is built from the dialog's context, while the service is started through the
        // stored context.
        final Intent intent = new Intent(dialog.getContext(), MyDownLoadService.class);
        intent.putExtra("type", "start");
        intent.putExtra("url", this.downloadMsg.getString("url"));
        this.mainActivity.startService(intent);
    }
}
