/*
 * Tests the gold top-up page reached from settings. PaymentActivity.setAnswerForTest fixes the
 * result the payment screen returns. Each test picks a product, taps a pay channel, and checks the
 * toast, the dialog or the page that follows. unpaidAgain sets the answer back to cancel after
 * every test, so a fail or success answer set in one test is not seen by the next.
 */
package me.ixvelin.addWeixin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Test;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.PayActivity;
import me.ixvelin.addWeixin.activity.WebActivity;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.UserManager;
import com.lantafen.view.CardUserHomeView;

/** Products, PayDialog, charge.create and the payment activity's answer. */
public class PayTest extends SettingsBase {

    @After
    public void unpaidAgain() {
        // Runs after each test, restoring the cancel answer that the first test relies on.
        PaymentActivity.setAnswerForTest("cancel", "", "");
    }

    private void openTopUp() {
        // User 1001 opens settings and taps 金币充值, which must open PayActivity.
        openSettings("1001");
        tap("金币充值");
        assertEquals(PayActivity.class, app.top().getClass());
    }

    @Test
    public void anUnpaidChargeLeavesTheGoldAsItWas() throws Exception {
        openTopUp();
        assertEquals("充值金币", text("title_txt"));
        app.findText("60金币");
        app.findText("售价98元");
        assertEquals("金币兑换公式:  1元=10金币", text("rule"));
        tap("300金币");
        app.click("alipay_view");
        // With the cancel answer, the app shows 操作取消 and stays on the top-up page.
        assertEquals("操作取消", toast());
        assertEquals(PayActivity.class, app.top().getClass());
        // 100 is user 1001's gold before the attempt, so an unchanged value shows that nothing was
        // credited.
        assertEquals(100, serverUser("1001").getJSONObject("score").getIntValue("num"));
    }

    @Test
    public void aFailedPaymentShowsWhyAndAPaidOneOpensTheAccountPage() throws Exception {
        PaymentActivity.setAnswerForTest("fail", "支付失败", "请稍后再试");
        openTopUp();
        tap("60金币");
        app.click("wechat_view");
        // The dialog joins the two failure texts, each one preceded by a newline.
        assertEquals("\n支付失败\n请稍后再试", dialogText(R.id.content));
        // back closes the failure dialog, so the next product can be tapped on the same page.
        app.back();
        PaymentActivity.setAnswerForTest("success", "", "");
        tap("980金币");
        app.click("alipay_view");
        // Payment success is handled asynchronously, so the test waits until a WebActivity is on
        // top.
        app.until(() -> app.top() instanceof WebActivity);
        WebView web = webView(app.top().getWindow().getDecorView());
        // The account page is loaded with the current auth as its query.
        assertEquals(html("account") + "?auth=" + UserManager.getAuth(), shadowOf(web).getLastLoadedUrl());
        // a link of the app inside the page goes to the router, web links stay in the page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, html("guide"));
        // A web URL is loaded in the same WebView.
        assertEquals(html("guide"), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hujia://?method=user.get&id=1002");
        app.back();
        assertEquals(MainActivity.class, app.top().getClass());
        // After back, the main page shows a CardUserHomeView, and the page must show 小红.
        assertTrue(PageManager.getInstance().getCurrentView() instanceof CardUserHomeView);
        app.findText("小红");
    }
}
