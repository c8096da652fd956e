/*
 * Next button handler for phone entry screens. It rejects an empty number, then one StringUtil
 * does not accept, and calls submit only when both checks pass. The check sees the typed digits
 * alone, without the area code.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

import me.ixvelin.addWeixin.util.StringUtil;

class NextClickListener implements View.OnClickListener {
    final BasePhoneInputActivity activity;

    NextClickListener(BasePhoneInputActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        if (StringUtil.isBlank(activity.phoneInput.getText().toString())) {
            activity.showToast("手机号不能为空");
            return;
        }
        if (!StringUtil.isPhoneNumber(activity.phoneInput.getText().toString())) {
            activity.showToast("你输入的不是手机号");
            return;
        }
        activity.submit();
    }
}
