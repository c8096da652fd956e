/*
 * Opens a reply dialog for a picture card when its comment control is clicked, then records an
 * analytics event with the card author's id, the current user suffix and the card id.
 */
package com.lantafen.view.cell;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.dialog.ReplyDialog;

class CardPictureCommentListener implements View.OnClickListener {
    final CardPictureHeaderCell cell;

    CardPictureCommentListener(CardPictureHeaderCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        ReplyDialog replyDialog = new ReplyDialog(cell.getContext());
        // The dialog gets the card's "sbj" object and the card's own top-level "id", not a nested
        // feed id.
        replyDialog.setReply(cell.data.getJSONObject("sbj"), cell.data.getString("id"));
        replyDialog.show();
        // The event is recorded after show(), and nothing here catches exceptions, so missing
        // "sbj" data fails the click itself.
        HashMap params = new HashMap<>();
        params.put("卡片作者id", cell.data.getJSONObject("sbj")
                .getString("id"));
        params.put("当前用户id", UserManager.getAuthSuffix());
        params.put("卡片id", cell.data.getString("id"));
        AnalyticsHelper.trackEvent("评论卡片", params);
    }
}
