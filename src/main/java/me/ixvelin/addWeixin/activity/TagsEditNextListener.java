/*
 * Moves from the tags edit screen to the tag category screen. It closes the dialog and keyboard,
 * rebuilds the shared UserManager selection from the screen's current tags, and starts
 * TagCategoryActivity for a result. The selection limit it passes is reduced by the tags it leaves
 * out.
 */
package me.ixvelin.addWeixin.activity;

import android.content.Intent;
import android.view.View;

import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.dialog.TipDialog;
import me.ixvelin.addWeixin.model.JsonItem;
import me.ixvelin.addWeixin.util.ViewUtil;
import com.alibaba.fastjson.JSONObject;

class TagsEditNextListener implements View.OnClickListener {

    final TagsEditActivity activity;
    final TipDialog dialog;

    TagsEditNextListener(TagsEditActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.editText.clearFocus();
        ViewUtil.hideKeyboard(activity);

        // Clearing first keeps items from an earlier visit out of the selection. A null tagArray
        // leaves the selection empty and passes the full limit.
        UserManager.clearItems();
        int originCount = 0;
        if (activity.tagArray != null) {
            for (int i = 0; i < activity.tagArray.size(); i++) {
                JSONObject json = activity.tagArray.getJSONObject(i);
                // tags with stat "10" are not preselected but still count against the limit
                if (!json.getString("stat").equals("10")) {
                    JsonItem item = new JsonItem();
                    item.setId(json.getString("id"));
                    item.setJson(json);
                    UserManager.getItems().add(item);
                } else {
                    originCount++;
                }
            }
        }

        Intent intent = new Intent(activity, TagCategoryActivity.class);
        intent.putExtra("isRegister", false);
        // For example, a tagNum of 8 with two tags of stat "10" passes 6 as the selection limit.
        intent.putExtra("kViewParam_image_select_count", ConfigManager.getInstance().tagNum - originCount);
        activity.startActivityForResult(intent, TagsEditActivity.REQUEST_CODE);
    }
}
