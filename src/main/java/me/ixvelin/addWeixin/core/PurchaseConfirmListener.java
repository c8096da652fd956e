/*
 * Confirm-button handler for the PurchaseDialog. It closes the dialog, shows the shared loading
 * dialog, and sends the apply request carrying the order id, the price parsed in
 * ExchangeManager.onSuccess as "score", and the user's message.
 */
package me.ixvelin.addWeixin.core;

import android.view.View;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.dialog.PurchaseDialog;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.LoadingDialog;
import com.alibaba.fastjson.JSONObject;

class PurchaseConfirmListener implements View.OnClickListener {
    final ExchangeManager manager;

    final PurchaseDialog dialog;
    final JSONObject order;
    final int score;

    PurchaseConfirmListener(ExchangeManager manager, PurchaseDialog dialog, JSONObject order, int score) {
        this.manager = manager;
        this.dialog = dialog;
        this.order = order;
        this.score = score;
    }

    @Override
    public void onClick(View v) {
        //显示加载框 发送请求
        dialog.dismiss();
        if (manager.loadingDialog == null) {
            manager.loadingDialog = new LoadingDialog(MainActivity.getInstance());
        }
        manager.loadingDialog.show();
        ApiRequest request = ApiRequest.forMethod(ApiMethod.exchangeWechat_apply);
        request.putParam("id", order.getString("id"));
        // The score is sent as its decimal string, so a price of 30 becomes "30".
        request.putParam("score", score + "");
        // "msg" is omitted entirely when the dialog text is blank, rather than sent empty.
        if (!StringUtil.isBlank(dialog.getContent())) {
            request.putParam("msg",dialog.getContent());
        }
        // Sent through the manager's requester, so the reply lands in the apply branch of
        // ExchangeManager.onSuccess.
        manager.requestManager.send(request);
    }
}
