/*
 * Likes a picture card once when its like button is clicked: it marks the button selected, sends
 * the like through the shared interaction manager and records an analytics event.
 */
package com.lantafen.view.cell;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.core.UserManager;

class CardPictureLikeListener implements View.OnClickListener {
    final CardPictureHeaderCell cell;

    CardPictureLikeListener(CardPictureHeaderCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        String feedId = cell.data.getString("id");
        // The button's selected state is the only guard, so a second click on an already liked
        // card does nothing and no unlike is sent.
        if (!cell.likeButton.isSelected()) {
            // Selection is set before the request, so repeated fast clicks cannot send a second
            // like.
            cell.likeButton.setSelected(true);
            InteractionManager.getInstance().likeFeed(feedId);
            HashMap params = new HashMap<>();
            params.put("卡片作者id", cell.data.getJSONObject("sbj").getString("id"));
            params.put("当前用户id", UserManager.getAuthSuffix());
            params.put("卡片id", cell.data.getString("id"));
            AnalyticsHelper.trackEvent("点赞", params);
        }
    }
}
