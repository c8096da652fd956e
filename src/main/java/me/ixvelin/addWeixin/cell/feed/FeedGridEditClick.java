/*
 * Opens the status edit screen for a user-home post, passing the post's images, description and id
 * as intent extras.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.content.Intent;
import android.view.View;

import me.ixvelin.addWeixin.activity.release.EditStateActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class FeedGridEditClick implements View.OnClickListener {
    final FeedGridCell cell;

    FeedGridEditClick(FeedGridCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        JSONArray items = null;
        // Each item object is wrapped under an icon key before the array is serialized; a missing
        // item array sends an empty array.
        items = cell.data.getJSONArray("item");
        JSONArray icons = new JSONArray();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                JSONObject icon = new JSONObject();
                icon.put("icon", items.getJSONObject(i));
                icons.add(icon);
            }
        }
        Intent intent = new Intent(cell.getContext(), EditStateActivity.class);
        // The extra keys must match those read by the edit screen.
        intent.putExtra("kViewParam_array", icons.toString());
        intent.putExtra("kViewParam_content", cell.data.getString("desc"));
        intent.putExtra("kViewParam_id", cell.data.getString("id"));
        cell.getContext().startActivity(intent);
    }
}
