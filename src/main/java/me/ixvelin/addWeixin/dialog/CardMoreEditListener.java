/*
 * Closes the card's more-actions dialog and opens EditStateActivity. It repacks the card JSON so
 * the editor gets either the video object or the image list, plus the card's text, its id and a
 * video flag. Any exception during the repacking or launch is printed, and the activity is then
 * not started.
 */
package me.ixvelin.addWeixin.dialog;

import android.content.Intent;
import android.view.View;

import me.ixvelin.addWeixin.activity.release.EditStateActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class CardMoreEditListener implements View.OnClickListener {
    final CardMoreDialog dialog;

    CardMoreEditListener(CardMoreDialog cardMoreDialog) {
        this.dialog = cardMoreDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        try {
            Intent intent = new Intent(this.dialog.getContext(), EditStateActivity.class);
            // The presence of a "video" key alone decides the branch, and the same boolean is sent
            // as kViewParam_isVideo.
            boolean containsKey = this.dialog.data.containsKey("video");
            if (containsKey) {
                JSONObject video = this.dialog.data.getJSONObject("video");
                // A video without an "icon" object throws here, and the catch below skips the
                // launch.
                video.put("thumbPath", video.getJSONObject("icon").getString("url"));
                intent.putExtra("kViewParam_videoObj", video.toJSONString());
            } else {
                JSONArray items = this.dialog.data.getJSONArray("item");
                JSONArray jsonArray = new JSONArray();
                // Each image entry is wrapped as {"icon": entry}; with no "item" array, an empty
                // JSON array is sent.
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("icon", items.getJSONObject(i));
                        jsonArray.add(jsonObject);
                    }
                }
                intent.putExtra("kViewParam_array", jsonArray.toString());
            }
            // Text and id are sent for both branches and may be null when the keys are absent.
            intent.putExtra("kViewParam_content", this.dialog.data.getString("desc"));
            intent.putExtra("kViewParam_id", this.dialog.data.getString("id"));
            intent.putExtra("kViewParam_isVideo", containsKey);
            this.dialog.getContext().startActivity(intent);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
