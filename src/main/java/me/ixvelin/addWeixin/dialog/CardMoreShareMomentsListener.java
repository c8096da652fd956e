/*
 * Closes the more-actions dialog, builds a MediaItem from the card's "share" object and passes it
 * to WxShareManager.shareToTimeline. It then logs a 分享卡片 analytics event tagged 朋友圈. The two steps
 * sit in separate try blocks, so a failed share still logs the event, and a failed event does not
 * undo the share.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.MediaItem;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.WxShareManager;
import com.alibaba.fastjson.JSONObject;

class CardMoreShareMomentsListener implements View.OnClickListener {
    final CardMoreDialog dialog;

    CardMoreShareMomentsListener(CardMoreDialog cardMoreDialog) {
        this.dialog = cardMoreDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        try {
            // Field mapping: "title" and "desc" become title and description, the share "url" goes
            // to setIconUrl, and the nested icon's "url" goes to setImageUrl.
            JSONObject share = this.dialog.data.getJSONObject("share");
            MediaItem mediaItem = new MediaItem();
            mediaItem.setTitle(share.getString("title"));
            mediaItem.setDescription(share.getString("desc"));
            mediaItem.setIconUrl(share.getString("url"));
            mediaItem.setImageUrl(share.getJSONObject("icon").getString("url"));
            // Status 4 here, against 3 in the chat share listener, is the only item field that
            // differs between the two share listeners.
            mediaItem.setStatus((byte) 4);
            mediaItem.setType((byte) 3);
            WxShareManager.getInstance().shareToTimeline(mediaItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("卡片作者id", this.dialog.data.getJSONObject("sbj").getString("id"));
            hashMap.put("当前用户id", UserManager.getAuthSuffix());
            hashMap.put("卡片id", this.dialog.data.getString("id"));
            hashMap.put("分享到", "朋友圈");
            AnalyticsHelper.trackEvent("分享卡片", hashMap);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
