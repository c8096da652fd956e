/*
 * Pushes the result of an image upload back into IndividualInfoView. The progress override only
 * logs the two counts. The override taking a position and a JSONObject stores the response's "url"
 * as "uploadUrl" on item 0 and then calls submitInfo. The override taking an error object shows a
 * failure toast. The response and error paths both close the view's loading dialog when one
 * exists.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.ToastUtil;

class AvatarUploadCallback extends com.b.a.a.d.a_2 {

    final IndividualInfoView infoView;

    AvatarUploadCallback(IndividualInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void a(int count, int current) {
        super.a(count, current);
        Logger.error("UpLoadManager", count + " + " + current);

    }

    @Override
    public void a(int position, JSONObject response) {
        Logger.error("UpLoadManager",
                "upload  success上传了一张图片");

        if (infoView.loadingDialog != null) {
            infoView.loadingDialog.dismiss();
        }

        String imgPath = null;
        try {
            // submitInfo runs only after uploadUrl is stored. If the response has no "url",
            // getString throws, so the submit is skipped and only a stack trace is printed.
            imgPath = response.getString("url");
            infoView.itemList.get(0).json.put("uploadUrl", imgPath);
            infoView.submitInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(com.b.a.a.b.a_2 error2) {
        Logger.error("UpLoadManager",
                "upload  fail");
        Logger.error("nidayede", "上传失败");
        // The cast requires the view's context to be an Activity.
        ToastUtil.showToast((Activity) infoView.getContext(), "上传图片失败");

        if (infoView.loadingDialog != null) {
            infoView.loadingDialog.dismiss();
        }

    }

}
