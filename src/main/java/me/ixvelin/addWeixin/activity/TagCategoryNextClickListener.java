/*
 * Confirms the tag choice on the category screen. The shared UserManager selection must hold
 * between one and maxCount items; then the items' JSON is returned to the caller as a JSON array
 * string under "kViewParam_array" with RESULT_OK.
 */
package me.ixvelin.addWeixin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.model.JsonItem;
import com.alibaba.fastjson.JSONArray;

class TagCategoryNextClickListener implements View.OnClickListener {

    final TagCategoryActivity activity;

    TagCategoryNextClickListener(TagCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.getItems().size() == 0) {
            activity.showToast("至少选中一个");
        } else if (UserManager.getItems().size() > activity.maxCount) {
            activity.showToast("至多选中" + activity.maxCount + "个");
        } else {

            if (activity.isRegister) {
                AnalyticsHelper.trackEvent("register_select_tag_next");
            }

            JSONArray array = new JSONArray();
            // The double cast only changes the generic type, and the items are added in list
            // order.
            for (JsonItem item : (ArrayList<JsonItem>) (ArrayList) UserManager.getItems()) {
                array.add(item.getJson());
            }
            Intent intent = new Intent();
            intent.putExtra("kViewParam_array", array.toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
