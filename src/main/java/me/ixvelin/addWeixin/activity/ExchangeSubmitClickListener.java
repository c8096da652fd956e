/*
 * Validates and submits a gold gift from the exchange screen. A click checks, in order, that a
 * gold amount is chosen, that the text box is filled when edit mode is on, and that the user's
 * score covers the amount. A shortfall opens a dialog whose confirm button leads to recharging
 * through TopUpClickListener. Otherwise the click records analytics events and closes the screen.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.dialog.ImageTipDialog;
import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSONObject;

class ExchangeSubmitClickListener implements View.OnClickListener {

    final ExchangeWxActivity activity;

    ExchangeSubmitClickListener(ExchangeWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Zero is the unselected state, so this check must come before the score comparison;
        // otherwise any score would cover it.
        if (activity.selectedGold == 0) {
            activity.showToast("请选择金币");
            return;
        }

        if (activity.showEdit && StringUtil.isBlank(activity.editText.getText().toString())) {
            activity.showToast("请输入内容");
            return;
        }

        // Equal amounts pass: a score of 10 with 10 gold selected goes to the else branch.
        if (activity.score < activity.selectedGold) {
            ImageTipDialog dialog = new ImageTipDialog(activity);
            dialog.setTitle("金币不足");
            dialog.setImageResource(R.mipmap.icn_exchange_no_money);
            dialog.getConfirmButton().setVisibility(View.VISIBLE);
            dialog.getConfirmButton().setText("立即充值");
            dialog.getConfirmButton().setOnClickListener(new TopUpClickListener(this, dialog));
            dialog.show();
        } else {
            JSONObject p = new JSONObject();
            p.put("content", activity.editText.getText().toString());
            p.put("gold", activity.selectedGold + "");

            if (activity.showEdit) {
                AnalyticsHelper.trackEvent("exchange_pack");
                p.put("content", activity.editText.getText().toString());
            } else {
                AnalyticsHelper.trackEvent("notification_pack");
            }

            // Any exception while collecting the analytics fields is printed and swallowed, for
            // example when the user or pending info is missing, so the screen still finishes.
            try {
                HashMap<String, String> stringMap = new HashMap<String, String>();
                stringMap.put("当前用户id", UserManager.getAuthSuffix());
                // The recipient id comes from the user info in edit mode and from the pending info
                // otherwise.
                if (activity.showEdit) {
                    stringMap.put("用户id", ExchangeManager.getInstance().getUserInfo().getString("id") + "");
                } else {
                    stringMap.put("用户id", ExchangeManager.getInstance().getPendingInfo().getString("id") + "");
                }
                stringMap.put("赠送的金币金额", activity.selectedGold + "");
                if (activity.showEdit) {
                    stringMap.put("发送的文字", activity.editText.getText().toString() + "");
                }
                AnalyticsHelper.trackEvent("塞进红包", stringMap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.finish();
        }
    }
}
