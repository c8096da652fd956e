/*
 * Closes the more-actions dialog and shares the card to a WeChat chat through
 * WxShareManager.shareToSession, using a MediaItem built from the card's "share" object. It then
 * logs a 分享卡片 analytics event tagged 微信.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.MediaItem;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.WxShareManager;
import com.alibaba.fastjson.JSONObject;

class CardMoreShareWechatListener implements View.OnClickListener {
    final CardMoreDialog dialog;

    CardMoreShareWechatListener(CardMoreDialog cardMoreDialog) {
        this.dialog = cardMoreDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Like the timeline share this is inside a try block, so a missing "share" entry
        // skips the share without stopping tracking.
        try {
            JSONObject share = this.dialog.data.getJSONObject("share");
            MediaItem mediaItem = new MediaItem();
            mediaItem.setTitle(share.getString("title"));
            mediaItem.setDescription(share.getString("desc"));
            // As in the timeline listener, the share "url" is passed to setIconUrl and the nested
            // icon's "url" to setImageUrl.
            mediaItem.setIconUrl(share.getString("url"));
            mediaItem.setImageUrl(share.getJSONObject("icon").getString("url"));
            mediaItem.setStatus((byte) 3);
            mediaItem.setType((byte) 3);
            WxShareManager.getInstance().shareToSession(mediaItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event fields match the report and timeline events; a missing "sbj" skips only this
        // event, because the share above has already run.
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("卡片作者id", this.dialog.data.getJSONObject("sbj").getString("id"));
            hashMap.put("当前用户id", UserManager.getAuthSuffix());
            hashMap.put("卡片id", this.dialog.data.getString("id"));
            hashMap.put("分享到", "微信");
            AnalyticsHelper.trackEvent("分享卡片", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
