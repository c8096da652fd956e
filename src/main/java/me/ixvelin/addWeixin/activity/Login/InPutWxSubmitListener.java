/*
 * Validates the typed WeChat ID and, if it passes, sends a user_edit request with it as the wechat
 * parameter, then shows the loading dialog.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.util.ValidateUtil;

class InPutWxSubmitListener implements View.OnClickListener {

    final InPutWxActivity activity;

    InPutWxSubmitListener(InPutWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.wxInput.getText().toString();
        // Blank input and a bad format each get their own toast and send nothing; because of this
        // order, a blank string never reaches the format check.
        if (StringUtil.isBlank(account)) {
            ToastUtil.showToast(activity, "请输入微信号");
        } else if (!ValidateUtil.isValidAccount(account)) {
            ToastUtil.showToast(activity, "您输入的微信号格式不对");
        } else {
            ApiRequest request = ApiRequest.forMethod(ApiMethod.user_edit);
            request.putParam("wechat", account);
            activity.requestManager.send(request);
            activity.showLoading();
        }
    }
}
