/*
 * Reaches discover and search from the main page and checks the lists by reading the texts of
 * views that share an id, in screen order. openSearch needs two taps on "search": one on the main
 * page opens discover, and the second on discover's header opens the search page. search() types
 * the query and then fires the editor action, as the keyboard's submit key does.
 */
package me.ixvelin.addWeixin.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.lantafen.view.CardUserHomeView;

import me.ixvelin.addWeixin.views.SearchView;
import me.ixvelin.addWeixin.views.discover.DiscoverView;
import me.ixvelin.addWeixin.views.feed.FeedListWithHeaderView;

/** Discover activities (activity.get) and search (search) from the main page's search bar. */
public class DiscoverTest extends BrowseTest {

    private void openSearch() {
        startAs1001();
        app.click("search");
        app.click("search"); // the discover header's search box
        assertPage(SearchView.class, null);
    }

    private void search(String query) {
        app.type("edit", query);
        app.editorAction("edit");
    }

    @Test
    public void discoverListsActivitiesByHeatOrTimeAndOpensTheirFeed() {
        startAs1001();
        app.click("search");
        assertPage(DiscoverView.class, "发现");
        // The default order is by heat. "news" switches to newest first, which here reverses the
        // three, and "hot" restores the first order.
        assertEquals(Arrays.asList("旅行", "音乐", "周末抽奖"), texts("txt"));
        app.click("news");
        assertEquals(Arrays.asList("周末抽奖", "音乐", "旅行"), texts("txt"));
        app.click("hot");
        assertEquals(Arrays.asList("旅行", "音乐", "周末抽奖"), texts("txt"));
        app.click(app.findText("音乐"));
        assertPage(FeedListWithHeaderView.class, "音乐");
        // The feed header counts the participants of the chosen activity; one user is in it.
        assertEquals("1人在这个活动", text("content"));
        assertTrue(texts("desc").contains("教吉他，零基础也可以"));
    }

    @Test
    public void searchFindsCardsAndUsersForTheQueryAndAUserOpensTheirHome() {
        openSearch();
        search("吉他");
        assertEquals(Arrays.asList("教吉他，零基础也可以"), texts("desc"));
        app.click("user");
        // Switching to users changes the hint and reruns the current query as a user search. That
        // is why the next line sees the empty page without retyping.
        assertEquals("搜索用户", ((EditText) app.find("edit")).getHint().toString());
        assertTrue(texts("title").contains("这里空空如也")); // no user is called 吉他
        search("小");
        assertEquals(Arrays.asList("小明", "小红"), texts("name"));
        // Index 1 is the second avatar, in the same order as the names listed above.
        app.click(app.find("image", 1)); // 小红's avatar
        assertPage(CardUserHomeView.class, "小红");
    }

    @Test
    public void anEmptyQueryIsNotSent() {
        openSearch();
        // A query of only spaces is rejected with a toast, and no page loads.
        search("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(texts("title").isEmpty()); // neither page loaded (nor showed "nothing found")
        search("香山");
        // The same page accepts a real query right after the rejected one.
        assertEquals(Arrays.asList("周末一起去爬香山吗？"), texts("desc"));
    }
}
