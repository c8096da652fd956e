/*
 * Starts MyDownLoadService when the confirm dialog completes. It passes "type" set to "start" and
 * the "url" read from the JSON object given at construction.
 */
package me.ixvelin.addWeixin.views;

import android.app.Dialog;
import android.content.Intent;

import me.ixvelin.addWeixin.dialog.DialogDoneCallback;
import me.ixvelin.addWeixin.service.MyDownLoadService;
import com.alibaba.fastjson.JSONObject;

class DownloadConfirmCallback implements DialogDoneCallback {

    final SystemSettingView settingView;
    final JSONObject json;

    DownloadConfirmCallback(SystemSettingView settingView, JSONObject json) {
        this.settingView = settingView;
        this.json = json;
    }

    @Override
    public void onDialogDone(Dialog done) {
        Intent intent = new Intent(done.getContext(), MyDownLoadService.class);
        intent.putExtra("type", "start");
        // The url is read when the dialog completes, not when this callback is built.
        intent.putExtra("url", json.getString("url"));
        settingView.getContext().startService(intent);
    }
}
