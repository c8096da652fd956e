/*
 * When the card-created dialog closes, jumps to the route in the result JSON's info.next; any
 * exception, such as a missing info object, is printed.
 */
package com.lantafen;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.JumpRouter;

class CardDismissListener
    implements android.content.DialogInterface.OnDismissListener {

    public void onDismiss(DialogInterface dialog) {
        try
        {
            JSONObject ji = json.getJSONObject("info");
            JumpRouter.jump(ji.getString("next"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    CardDismissListener(BaseCardPager basecardpager, JSONObject json)
    {
        super();
        pager = basecardpager;
        // The JSON is the parsed resultJson from BaseCardPager.onActivityResult.
        this.json = json;
    }

    final BaseCardPager pager;
    final JSONObject json;
}
