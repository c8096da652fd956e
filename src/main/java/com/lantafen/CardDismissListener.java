package com.lantafen;

import android.content.DialogInterface;

import com.json.core.JsonObject;

import me.ixvelin.addWeixin.core.JumpRouter;

class CardDismissListener
    implements android.content.DialogInterface.OnDismissListener {

    /**
     * Jumps to info.next from the create result; a missing key or bad JSON is only logged.
     */
    public void onDismiss(DialogInterface dialog) {
        try
        {
            JsonObject ji = json.getJsonObject("info");
            JumpRouter.jump(ji.getString("next"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    CardDismissListener(BaseCardPager basecardpager, JsonObject json)
    {
        super();
        pager = basecardpager;
        // The dismiss is set up right after the dialog opens, so this JSON is used only once the
        // dialog closes.
        this.json = json;
    }

    final BaseCardPager pager;
    final JsonObject json;
}
