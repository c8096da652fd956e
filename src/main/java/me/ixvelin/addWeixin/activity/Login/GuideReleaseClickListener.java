/*
 * Leaves the guide and opens the card-release screen with tid "0" and type "1" as string extras,
 * then records a card-creation analytics event.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.activity.release.ReleaseOwnStateActivity;
import me.ixvelin.addWeixin.core.AnalyticsHelper;

/**
 * On Click Listener that leaves the guide and opens ReleaseOwnStateActivity.
 */
class GuideReleaseClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideReleaseClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ReleaseOwnStateActivity.class);
        intent.putExtra("tid", "0");
        intent.putExtra("type", "1");
        activity.finish();
        activity.startActivity(intent);
        // 加入统计cardcreate
        HashMap<String, String> attributes = new HashMap<String, String>();
        // The event name and attribute value are fixed text; the attribute tags which kind of card
        // was created from the guide.
        attributes.put("类型", "概述卡");
        AnalyticsHelper.trackEvent("创建卡片", attributes);
    }
}
