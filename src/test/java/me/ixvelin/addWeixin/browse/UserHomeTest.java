/*
 * Opens user home pages in two ways and checks the fields, which differ between one's own home and
 * another user's. One's own home opens from the main page's avatar. Another user's home opens
 * through openHomeOf, which runs the search route: discover, search, the user tab, the query,
 * submit, then the first result's avatar. app.scroll() comes before reading the evaluation count
 * and gold, which sit lower on the page.
 */
package me.ixvelin.addWeixin.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.lantafen.view.CardUserHomeView;

import me.ixvelin.addWeixin.views.SystemSettingView;
import me.ixvelin.addWeixin.views.notification.UserEvaluateView;
import me.ixvelin.addWeixin.views.webview.CustomWebView;

/** One's own home from the main page's avatar, another user's from a search result, and evaluations. */
public class UserHomeTest extends BrowseTest {

    private void openHomeOf(String name) {
        startAs1001();
        app.click("search");
        app.click("search");
        app.click("user");
        app.type("edit", name);
        app.editorAction("edit");
        app.click("image"); // the first result's avatar
        assertPage(CardUserHomeView.class, name);
    }

    @Test
    public void ownHomeShowsTheSummaryBalanceAndSettings() {
        startAs1001();
        app.click("user_head");
        // One's own home takes the ID line as its title, and the name moves to user_name.
        assertPage(CardUserHomeView.class, "互加ID:1001");
        assertEquals("小明", text("user_name"));
        assertEquals("微信定价: 20金币", text("user_price"));
        assertEquals("我是小明，喜欢摄影和美食", text("content"));
        app.scroll();
        assertEquals("0个点评", text("evaluate_count"));
        assertEquals("100金币", text("gold"));
        app.click("gold");
        assertPage(CustomWebView.class, "我的金币");
        // Going back returns to the home page so its gear can be tapped next.
        app.back();
        app.click("right_image"); // the gear
        assertPage(SystemSettingView.class, "设置");
    }

    @Test
    public void anotherUsersHomeOffersTheExchangeAndListsTheirEvaluations() {
        openHomeOf("小红");
        assertEquals("6.2km", text("user_distance"));
        // An empty list means no view with that id is on screen at all.
        assertTrue(texts("user_price").isEmpty()); // the price is one's own
        assertTrue(app.find("right_image").hasOnClickListeners()); // the exchange button
        app.scroll();
        assertEquals("1个点评", text("evaluate_count"));
        assertTrue(texts("gold").isEmpty());
        app.click("evaluate_count");
        assertPage(UserEvaluateView.class, "小红的评价");
        assertEquals("100%", text("praise_rate"));
        assertEquals(Arrays.asList("小明   好评"), texts("name"));
        assertEquals("人很好，很快就通过了", text("content"));
    }

    @Test
    public void aUserWithoutCardsShowsAnEmptySummary() {
        // A user with no cards shows no content view but a placeholder text, and still shows a
        // count of zero evaluations.
        openHomeOf("微信用户");
        assertTrue(texts("content").isEmpty());
        app.findText("还没有动态");
        app.scroll();
        assertEquals("0个点评", text("evaluate_count"));
    }
}
