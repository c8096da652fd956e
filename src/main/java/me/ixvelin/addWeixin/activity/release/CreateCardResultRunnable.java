/*
 * Handles the create-card API reply on the UI thread. Both branches hide the loading indicator
 * first. On success it returns RESULT_OK to the caller with the reply data in the Intent, finishes
 * the activity and records an analytics event. On failure it stays open and shows a toast.
 */
package me.ixvelin.addWeixin.activity.release;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import com.alibaba.fastjson.JSONObject;

class CreateCardResultRunnable
        implements Runnable {
    CreateCardResultRunnable(CreateCardEventListener arg, Object param) {
        owner = arg;
        result = param;
    }

    public void run() {
        ApiResponse response = (ApiResponse) result;
        if (response.isSuccess()) {
            owner.activity.hideLoading();

            Intent intent = new Intent();

            JSONObject data = response.getData();
            // "goldStr" is attached only when the data contains "gold". That value is read as a
            // JSON object, so a non-object value there would throw.
            if (data.containsKey("gold")) {
                intent.putExtra("goldStr", data.getJSONObject("gold").toJSONString());
            }

            // The whole data object is always attached as "resultJson", so the caller gets the
            // gold part twice when it exists.
            intent.putExtra("resultJson", ((ApiResponse) result).getData().toJSONString());

            // The result must be set before finish so the calling activity receives it.
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.finish();

            HashMap<String, String> attr = new HashMap<String, String>();
            // The analytics attribute is the activity's cardName, read after finish; the field is
            // still readable at that point.
            attr.put("类型", owner.activity.cardName);
            AnalyticsHelper.trackEvent("创建卡片成功", attr);
        } else {
            owner.activity.hideLoading();
            // This fixed message is kept if getErrorMessage throws.
            String errorMessage = "操作失败";
            try {
                errorMessage = response.getErrorMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.activity.showToast(errorMessage);
        }
    }

    final Object result;
    final CreateCardEventListener owner;
}
