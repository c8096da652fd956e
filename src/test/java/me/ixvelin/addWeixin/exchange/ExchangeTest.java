/*
 * Checks buying a WeChat id from a card in the city feed. In the first test, user 1005 pays 小红's
 * price of 30. The test then checks the balance, the exchange record with its message, the single
 * number-book entry, the clipboard copy and the greyed icon. A second tap shows the id again
 * without a new charge. In the second test, user 1002 has 5 gold against a price of 88, so nothing
 * is stored and the top-up button opens PayActivity.
 */
package me.ixvelin.addWeixin.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.ClipboardManager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.PayActivity;

/** From a card of the city feed: buying a WeChat id with gold, and too little gold. */
public class ExchangeTest extends ExchangeSteps {

    @Test
    public void aCardsWechatIconBuysTheIdForItsPriceThenShowsItStraightAway() {
        launchLoggedIn("1005");
        assertEquals("小红", text("name"));
        app.click("give_wx");
        assertEquals("得到小红的微信号需要30金币", text("name"));
        assertEquals("30", text("gold"));
        app.type("content", "你好呀");
        app.click("confirm");
        app.findText("微信号:xiaohong88");
        // After paying the 30 gold price, the balance is 470.
        assertEquals(470, gold("1005"));
        JSONObject sent = records("exchanges", "to", "1002").get(0);
        assertEquals("1005", sent.getString("from"));
        assertEquals(30, sent.getIntValue("score"));
        assertEquals("你好呀", sent.getString("msg"));
        // Exactly one number-book entry of 1005 points at 1002.
        assertEquals(1, records("wxbook", "owner", "1005").stream().filter(w -> w.getString("uid").equals("1002")).count());

        app.click("confirm");
        ClipboardManager clip = (ClipboardManager) app.top().getSystemService("clipboard");
        assertEquals("xiaohong88", clip.getText().toString());
        // The id goes to the clipboard, and no intent is sent out of the app.
        assertTrue("WeChat is not installed: nothing is handed off", app.outside.isEmpty());
        // The grey icon marks the id as already bought.
        assertEquals(R.mipmap.icn_card_grey_give_wx, imageRes("give_wx"));

        app.click("give_wx");
        app.findText("微信号:xiaohong88");
        // The second tap shows the id with no charge and no new exchange record.
        assertEquals(470, gold("1005"));
        assertEquals(1, records("exchanges", "to", "1002").size());
    }

    @Test
    public void withTooLittleGoldTheApplyOffersTopUp() {
        launchLoggedIn("1002");
        // Scrolls to the second card, which belongs to 老王.
        list().setSelection(1);
        app.settle();
        app.click("give_wx");
        assertEquals("得到老王的微信号需要88金币", text("name"));
        app.click("confirm");
        app.findText("金币不足");
        // 5 gold is less than 88, so the balance, exchanges and number book all stay unchanged.
        assertEquals(5, gold("1002"));
        assertTrue(records("exchanges", "from", "1002").isEmpty());
        assertTrue(records("wxbook", "owner", "1002").isEmpty());
        app.click(app.findText("立即充值"));
        assertEquals(PayActivity.class, app.top().getClass());
    }
}
