/*
 * Checks the message badge, the launch tips, deletions by long press, and buying an id from a
 * user's home. User 1001 starts with a badge of 3 and an unopened red packet tip. A new
 * registration must get a welcome tip that closes itself and leaves no goldTip mark on the server
 * record. Deleting a red packet only flags its exchange as deleted, while deleting a notice or a
 * number removes the record.
 */
package me.ixvelin.addWeixin.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.lantafen.view.CardUserHomeView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.views.feed.FeedDetailView;
import me.ixvelin.addWeixin.views.message.MessageGroupView;
import server.ApiServer;

/** The messages, their badge and the gold tip, and buying a WeChat id from another user's home. */
public class MessagesTest extends ExchangeSteps {

    @Test
    public void theBadgeCountsAndTheRedPacketTipOpensTheRedPackets() {
        launchLoggedIn("1001");
        // The badge counts 3 unread items for 1001.
        assertEquals("3", text("push_num"));
        assertEquals("你有1个红包还没有拆开", text("content"));
        assertEquals("去看看", text("confirm"));
        app.click("confirm");
        assertTrue(page() instanceof MessageGroupView);
        assertEquals("老王", text("name"));
        app.click("content");
        // Opening the red packet reveals the sender's WeChat id.
        app.findText("微信号:laowang_666");
    }

    @Test
    public void aNewUsersWelcomeGoldIsToldOnceByATipThatClosesItself() {
        launch();
        // Sign-up path: phone, then the SMS code the server last sent to that number, then a
        // password, then a WeChat id, then enter.
        app.click("login");
        app.click("right_txt");
        app.type("phone", "13900000008");
        app.click("right_txt");
        app.type("verification", ApiServer.lastSmsCode("13900000008"));
        app.type("password", "abc123");
        app.click("right_txt");
        app.type("input_wx", "wx_new888");
        app.click("text_view1");
        app.click("enter");
        app.settle();
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals("注册成功，送你10金币", lastDialogText(R.id.content));
        assertEquals("+10", lastDialogText(R.id.action));
        // The dialog is no longer showing once settled, but its texts are still read from the
        // latest dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The tip is told once: the new user's record carries no goldTip key afterwards.
        assertFalse(records("users", "tel", "+86-13900000008").get(0).containsKey("goldTip"));
    }

    @Test
    public void longPressDeletesARedPacketANoticeAndANumber() {
        launchLoggedIn("1001");
        app.click("cancel");
        app.click("left_image");
        longPress("header");
        assertEquals("确定删除？", text("content"));
        app.click("confirm");
        // A deleted red packet keeps its exchange record, only flagged. The notice and the number
        // below are removed from their lists.
        assertTrue(record("exchanges", "4001").getBooleanValue("deleted"));
        app.findText("这里空空如也");
        tab("消息");
        longPress("header");
        app.click("confirm");
        assertNull(record("messages", "3001"));
        app.findText("这里空空如也");
        tab("号码簿");
        longPress("user_head");
        app.click("confirm");
        assertNull(record("wxbook", "4102"));
    }

    @Test
    public void aNoticeLeadsToItsCardAndItsUsersHomeWhoseButtonBuysTheId() {
        launchLoggedIn("1001");
        app.click("cancel");
        app.click("left_image");
        tab("消息");
        // The notice row opens the feed card. Its header opens the sender's home.
        tapRow("image");
        assertTrue(page() instanceof FeedDetailView);
        app.back();
        app.click("header");
        assertTrue(page() instanceof CardUserHomeView);
        assertEquals("小红", text("title_txt"));
        app.click("right_image");
        assertEquals("得到小红的微信号需要30金币", text("name"));
        app.click("confirm");
        app.findText("微信号:xiaohong88");
        // Paying the 30 gold price leaves 70. An id bought from a home carries an empty message.
        assertEquals(70, gold("1001"));
        assertEquals("", records("exchanges", "to", "1002").get(0).getString("msg"));
        app.click("cancel");
        // Once bought, the home's button turns grey, and a second tap shows the id without a
        // charge.
        assertEquals(R.mipmap.icn_btn_feed_wx_grey, imageRes("right_image"));
        app.click("right_image");
        app.findText("微信号:xiaohong88");
        assertEquals(70, gold("1001"));
    }
}
