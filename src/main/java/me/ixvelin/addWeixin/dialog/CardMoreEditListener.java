package me.ixvelin.addWeixin.dialog;

import android.content.Intent;
import android.view.View;

import me.ixvelin.addWeixin.activity.release.EditStateActivity;

/**
 * Opens the edit screen, prefilled from the card data as either a single video or a list of
 * images.
 */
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
            // The same flag selects which extra is sent and is passed on as kViewParam_isVideo, so
            // both must stay in step.
            boolean containsKey = this.dialog.data.containsKey("video");
            if (containsKey) {
                com.a.a.e video = this.dialog.data.d("video");
                // Adds thumbPath to the video object from its icon url before the object is passed
                // on.
                video.a("thumbPath", video.d("icon").l("url"));
                intent.putExtra("kViewParam_videoObj", video.a());
            } else {
                com.a.a.b_2 items = this.dialog.data.e("item");
                // A new array is always sent, empty when the card has no "item" entry, so the
                // extra is never missing.
                com.a.a.b_2 jsonArray = new com.a.a.b_2();
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        com.a.a.e jsonObject = new com.a.a.e();
                        // Each source element is wrapped in an object under the key "icon".
                        jsonObject.a("icon", items.a(i));
                        jsonArray.add(jsonObject);
                    }
                }
                intent.putExtra("kViewParam_array", jsonArray.toString());
            }
            intent.putExtra("kViewParam_content", this.dialog.data.l("desc"));
            intent.putExtra("kViewParam_id", this.dialog.data.l("id"));
            intent.putExtra("kViewParam_isVideo", containsKey);
            this.dialog.getContext().startActivity(intent);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
