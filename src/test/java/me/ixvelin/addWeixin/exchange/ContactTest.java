/*
 * Checks user 1001's red packet, price edits, ratings and complaints, reading the server's records
 * through the ExchangeSteps helpers. openNumberBook dismisses the launch tip, opens the left panel
 * and the number book tab, and enters the first contact's rating page. Every test checks both what
 * the screen shows and what the server stored. For example, 1001's gold goes from 100 to 120 after
 * opening a 20 gold packet, or to 102 after earning 2 for a rating.
 */
package me.ixvelin.addWeixin.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.views.ComplainView;
import me.ixvelin.addWeixin.views.notification.EvaluateView;

/** Rating and reporting a contact of the number book; red packets and the WeChat price. */
public class ContactTest extends ExchangeSteps {

    /**
     * The first number-book row still shows 待评价, so it has not been rated yet and its button leads
     * to EvaluateView.
     */
    private void openNumberBook() {
        launchLoggedIn("1001");
        app.click("cancel");
        app.click("left_image");
        tab("号码簿");
        assertEquals("待评价", text("eval_bt"));
        app.click("eval_bt");
        assertTrue(page() instanceof EvaluateView);
    }

    @Test
    public void openingARedPacketCreditsItsGoldAndTheNewPriceMustBeInRange() {
        launchLoggedIn("1001");
        // Here the launch tip's confirm button leads to the red packet list.
        app.click("confirm");
        app.click("red_paper");
        assertEquals("已收到老王馈赠的金币", text("name"));
        assertEquals("20", text("gold"));
        // 120 = 100 + the packet's 20 gold. The exchange's status becomes 2 once the packet is
        // opened.
        assertEquals(120, gold("1001"));
        assertEquals(2, record("exchanges", "4001").getIntValue("status"));
        app.click("edit");
        assertEquals("你当前的微信定价是20金币", text("title"));
        app.type("edit", "5");
        app.click("confirm");
        // A price of 5 is refused and the field is cleared. A price of 50 is accepted and saved on
        // the user record.
        assertEquals("输入金币有误", toast());
        assertEquals("", text("edit"));
        app.type("edit", "50");
        app.click("confirm");
        assertEquals("修改成功", toast());
        assertEquals(50, record("users", "1001").getIntValue("price"));
        // The packet still shows its own 20 gold, not the new price.
        assertEquals("20\n金币", text("image"));
        app.click("red_paper");
        // Opening the same packet again credits nothing, so the balance stays at 120.
        assertEquals(120, gold("1001"));
    }

    @Test
    public void theOwnHomesPriceEditReloadsTheHome() {
        launchLoggedIn("1001");
        app.click("cancel");
        app.click("user_head");
        assertEquals("微信定价: 20金币", text("user_price"));
        app.click("user_price");
        // 889 is refused here and 60 is accepted, after which the home page shows the new price.
        app.type("edit", "889");
        app.click("confirm");
        assertEquals("输入金币有误", toast());
        app.type("edit", "60");
        app.click("confirm");
        assertEquals("微信定价: 60金币", text("user_price"));
        assertEquals(60, record("users", "1001").getIntValue("price"));
    }

    @Test
    public void anEvaluationNeedsTextAndALevelAndEarnsGold() {
        openNumberBook();
        // The text is checked before the level, so an empty submit reports the missing text first.
        app.click("submit");
        assertEquals("评论内容不能为空!", toast());
        app.type("edit", "很靠谱");
        app.click("submit");
        assertEquals("未选择评价等级!", toast());
        app.click("good");
        app.click("submit");
        assertEquals("评价成功，获得2金币", lastDialogText(R.id.content));
        assertEquals(102, gold("1001"));
        // Index 1: the new rating follows a record from 1001 that is already in the list.
        JSONObject e = records("evaluations", "from", "1001").get(1);
        assertEquals("1005", e.getString("to"));
        assertEquals(2, e.getIntValue("type"));
        assertEquals("很靠谱", e.getString("cont"));
        // After a successful rating the row's button reads 已评价.
        assertEquals("已评价", text("eval_bt"));
    }

    @Test
    public void aComplaintNeedsTextAndAReason() {
        openNumberBook();
        app.click("right_txt");
        assertTrue(page() instanceof ComplainView);
        app.click("right_txt");
        assertEquals("请填写投诉理由!", toast());
        app.type("edit", "总发广告");
        app.click("right_txt");
        assertEquals("未选择投诉理由!", toast());
        // Neither failed submit stored a report.
        assertTrue(records("reports", "kind", "user").isEmpty());
        app.click(app.findText("骚扰广告"));
        app.click("right_txt");
        assertTrue(page() instanceof EvaluateView);
        JSONObject r = records("reports", "kind", "user").get(0);
        assertEquals("1005", r.getString("id"));
        assertEquals("总发广告", r.getString("cont"));
        // Choosing 骚扰广告 is stored as badReasonId "3". The reported id is the contact, 1005.
        assertEquals("3", r.getString("badReasonId"));
    }
}
