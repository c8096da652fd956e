package me.ixvelin.addWeixin.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;

import com.lantafen.view.CardUserHomeView;

import me.ixvelin.addWeixin.views.UserRankListView;
import me.ixvelin.addWeixin.views.feed.FeedListWithHeaderView;

/** The ranks tab (charts.get) and the pages its tabs, rows and banner open. */
public class RankTest extends BrowseTest {

    /**
     * Every test that uses this starts as user 1001 on the main page, then switches to the third
     * tab.
     */
    private void openRanks() {
        startAs1001();
        app.click(app.find("tab", 2)); // MainTabHost #tab, then its two labels
    }

    @Test
    public void ranksTabListsRowsAndARowOpensItsRankAndTheRankedUser() {
        openRanks();
        assertEquals(Arrays.asList("本周土豪榜", "人气榜", "旅行", "音乐", "周末抽奖"), texts("name"));
        assertTrue(texts("tab").containsAll(Arrays.asList("本周土豪榜", "人气榜")));
        app.click("action"); // 查看榜单 of 本周土豪榜
        assertPage(UserRankListView.class, "本周土豪榜");
        assertEquals("根据本周的金币充值数生成", text("txt"));
        assertEquals(Arrays.asList("老王"), texts("name"));
        assertEquals("20", text("num"));
        app.click("name");
        assertPage(CardUserHomeView.class, "老王");
    }

    @Test
    public void anActivityRowOpensItsFeedAndItsLikesRankAndTheBannerItsTag() {
        openRanks();
        app.click(app.find("action2")); // 进入活动 of 旅行
        assertPage(FeedListWithHeaderView.class, "旅行");
        app.back(); // the one-time exchange tip
        app.back();
        app.click(app.find("action", 3)); // 查看榜单 of 音乐: likes on cards of tag 302
        assertPage(UserRankListView.class, "本周活动榜");
        assertEquals(Arrays.asList("老王"), texts("name"));
        assertEquals("2", text("num"));
        app.back();
        ViewGroup banner = (ViewGroup) app.find("pager", 1);
        View shown = null;
        // The pager also keeps neighbouring pages as children. The page on screen is the child
        // whose left edge equals the pager's scroll offset. If no child matches, shown stays null.
        for (int i = 0; i < banner.getChildCount(); i++) {
            shown = banner.getChildAt(i).getLeft() == banner.getScrollX() ? banner.getChildAt(i) : shown;
        }
        app.click(shown);
        assertPage(FeedListWithHeaderView.class, "周末抽奖");
    }

    @Test
    public void aTabSendsItsOwnRankTypeAndAnEmptyRankShowsNothing() throws Exception {
        // No one has received gold yet this week, so the popularity rank starts empty.
        openRanks();
        app.click(app.findText("人气榜")); // the tab, above the row of the same name
        assertPage(UserRankListView.class, null);
        assertTrue(texts("title_txt").isEmpty()); // no title without a loaded rank
        assertTrue(texts("title").contains("这里空空如也"));
        app.back();
        serverCall("method=hongbao.open&id=4001&auth=t1001%2B1001"); // 小明 receives 20 gold from 老王
        // Opening the tab again loads the rank afresh, so now it includes the gold sent just
        // above.
        app.click(app.findText("人气榜"));
        assertPage(UserRankListView.class, "本周人气榜");
        assertEquals("根据本周收到的金币生成", text("txt"));
        assertEquals(Arrays.asList("小明"), texts("name"));
    }
}
