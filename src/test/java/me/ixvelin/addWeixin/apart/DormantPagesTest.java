/*
 * Shows pages directly through PageManager, each from an ActionRequest naming a view class, then
 * reads their content from the screen or from their handler's items. showPage is static and takes
 * the driver, and it asserts that the requested class became the current view. Every test
 * therefore starts from a confirmed page. show() performs the seeded login first. Later showPage
 * calls push more pages on top, so current() always returns the newest one.
 */
package me.ixvelin.addWeixin.apart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lantafen.view.CardMainView;
import com.lantafen.view.CardRecommendView;

import org.junit.Test;

import me.ixvelin.addWeixin.AppDriver;
import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.activity.TagsEditActivity;
import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.test.TestOneView;
import me.ixvelin.addWeixin.test.TestRecommendView;
import me.ixvelin.addWeixin.test.TestView;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.views.feed.FeedListView;
import me.ixvelin.addWeixin.views.notification.MessageView;
import me.ixvelin.addWeixin.views.tags.RecommendView;
import me.ixvelin.addWeixin.views.tags.TagsView;
import me.ixvelin.addWeixin.views.userhome.UserHomeView;

/** The pages no router builds, each shown by PageManager from an ActionRequest naming it, as ViewRouter does. */
public class DormantPagesTest extends AppTest {

    /**
     * The view class's full name is the route. key and value go into the request's params only
     * when key is non-null, as "kViewParam_id" → "1001" does for a user home. Settling before the
     * assert lets the page finish building.
     */
    static void showPage(AppDriver app, Class<?> page, String key, String value) {
        ActionRequest request = new ActionRequest();
        request.setViewClass(page.getName());
        if (key != null) {
            request.getParams().put(key, value);
        }
        PageManager.getInstance().showPage(request);
        app.settle();
        assertEquals(page, current().getClass());
    }

    private static BaseView current() {
        return PageManager.getInstance().getCurrentView();
    }

    private void show(String user, Class<?> page, String key, String value) {
        launchLoggedIn(user);
        showPage(app, page, key, value);
    }

    @Test
    public void theTagsPageShowsItsCategoriesAndAHeaderTapOpensThatPageOfCards() {
        show("1001", TagsView.class, null, null);
        app.findText("推荐");
        assertTrue(((TagsView) current()).getView() instanceof CardMainView);
        // The tags page wraps a CardMainView, so headers and the pager belong to that inner view.
        app.findText("周末一起去爬香山吗？"); // the added "推荐" page: every card, from tag.get
        app.click(app.findText("活动")); // header 2 is page 2: pages and headers both start with "推荐"
        assertEquals(2, ((TagsView) current()).getPager().getCurrentItem());
        app.findText("想抽个大奖"); // category 11's card
    }

    @Test
    public void theSwipeCardsSkipAndLikeTheTopCard() {
        show("1001", RecommendView.class, null, null);
        app.findText("周末一起去爬香山吗？"); // the top card
        app.click("skip");
        // The recommend list loads 4 cards, as the next test shows. One skip removes the top card,
        // so 4 − 1 leaves 3 items.
        assertEquals(3, current().getHandler().getItems().size());
        // The like is tested on the new top card, the one left after the skip.
        app.click("like"); // 老王's card: exchanging WeChat ids with him is offered
        app.findText("得到老王的微信号需要88金币");
    }

    @Test
    public void theRecommendCardListLoadsTheRecommendedCards() {
        show("1001", CardRecommendView.class, null, null);
        app.findText("周末一起去爬香山吗？");
        // The handler holds all 4 recommended cards once the list has loaded.
        assertEquals(4, current().getHandler().getItems().size());
    }

    @Test
    public void theOldUserHomeShowsTheUserAndItsOwnerOpensTheTagEditor() {
        // The id param names whose home to show; here it is the logged-in user's own, which is why
        // the more button is available.
        show("1001", UserHomeView.class, "kViewParam_id", "1001");
        app.findText("我的标签");
        app.findText("旅行"); // user 1001's interest
        app.click("more");
        assertEquals(TagsEditActivity.class, app.top().getClass());
    }

    @Test
    public void theTagFeedListsItsCardsAndOffersToExchangeWithTheAuthor() {
        show("1001", FeedListView.class, "kViewParam_id", "301");
        app.findText("周末一起去爬香山吗？");
        app.click("give_wx");
        // Only the prefix is checked, because the gold amount follows it in the same text.
        assertTrue(((TextView) app.find("name")).getText().toString().startsWith("得到小红的微信号需要"));
    }

    @Test
    public void theOldMessagePageListsTheCommentsOnTheUsersCards() {
        show("1002", MessageView.class, null, null);
        app.click(app.findText("评论"));
        app.findText("我也想去");
    }

    @Test
    public void theTestPagesShowAndTheTestButtonPushesAnotherPage() {
        show("1001", TestOneView.class, null, null);
        showPage(app, TestRecommendView.class, null, null);
        showPage(app, TestView.class, null, null);
        // first holds the TestView just pushed. The button pushes another TestView, so the class
        // stays the same and only the reference inequality proves a new page was shown.
        BaseView first = current();
        app.click("button");
        assertEquals(TestView.class, current().getClass());
        assertTrue(current() != first);
    }
}
