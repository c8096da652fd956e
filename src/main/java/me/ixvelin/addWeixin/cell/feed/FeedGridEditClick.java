package me.ixvelin.addWeixin.cell.feed;

import android.content.Intent;
import android.view.View;

import me.ixvelin.addWeixin.activity.release.EditStateActivity;

/**
 * Opens the state editor, prefilled with the card's images, text and id.
 */
class FeedGridEditClick implements View.OnClickListener {
    final FeedGridCell cell;

    FeedGridEditClick(FeedGridCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        com.a.a.b_2 items = null;
        items = cell.data.e("item");
        com.a.a.b_2 icons = new com.a.a.b_2();
        // Each item is wrapped under an "icon" key. A missing list gives an empty array.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                com.a.a.e icon = new com.a.a.e();
                icon.a("icon", items.a(i));
                icons.add(icon);
            }
        }
        Intent intent = new Intent(cell.getContext(), EditStateActivity.class);
        intent.putExtra("kViewParam_array", icons.toString());
        intent.putExtra("kViewParam_content", (String) cell.data.l("desc"));
        intent.putExtra("kViewParam_id", (String) cell.data.l("id"));
        cell.getContext().startActivity(intent);
    }
}
