/*
 * Closes the more-actions dialog and asks CardActionManager to report the card by its "id". It
 * then sends a 举报 analytics event with the card author id, the current user suffix and the card
 * id.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.CardActionManager;
import me.ixvelin.addWeixin.core.UserManager;

class CardMoreReportListener implements View.OnClickListener {
    final CardMoreDialog dialog;

    CardMoreReportListener(CardMoreDialog cardMoreDialog) {
        this.dialog = cardMoreDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        CardActionManager.getInstance().reportItem(MainActivity.getInstance(), this.dialog.data.getString("id"));
        // Tracking is kept apart from the report call: a card without "sbj" throws here and the
        // event is skipped, but the report was already requested.
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("卡片作者id", this.dialog.data.getJSONObject("sbj").getString("id"));
            hashMap.put("当前用户id", UserManager.getAuthSuffix());
            hashMap.put("卡片id", this.dialog.data.getString("id"));
            AnalyticsHelper.trackEvent("举报", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
