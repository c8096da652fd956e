/*
 * Exercises the city feed from the app's start, using FeedBase helpers such as start, api, card,
 * click, text, row, state, pull and pushAndFollow. Each test seeds server data with api calls
 * before start, then taps views by id. It checks both what the screen shows and the server rows
 * read back through row and state. The seed data gives card 2001 to 小红 with one comment by 老王, and
 * gives card 2003 to the logged-in user 1001, 小明. The helpers label, count, item and last read the
 * sex filter's text, the card count, a scrolled-to list row and a card's newest comment.
 */
package me.ixvelin.addWeixin.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lantafen.view.newcard.view.CardListView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import me.ixvelin.addWeixin.activity.release.EditStateActivity;
import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.cell.feed.FeedCommentCell;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.feed.FeedDetailView;
import me.ixvelin.addWeixin.views.feed.FeedListWithHeaderView;
import me.ixvelin.addWeixin.widget.LoadingNothingView;
import me.ixvelin.addWeixin.widget.viewPage.ViewPager;

/** The city feed and what a user does with its cards, from the app's start. */
public class FeedTest extends FeedBase {

    private String label() {
        // The second view with id filter is the sex filter, whose text follows the chosen filter,
        // for example 只看女生 or 性别筛选.
        return ((TextView) app.find("filter", 1)).getText().toString();
    }

    private int count() {
        return shown(CardListView.class).getCount() - 1; // without the load-more footer
    }

    @Test
    public void theCityFeedPagesByTenOnScrollAndRefreshesOnPull() {
        // Twelve cards from user 1005 are added before start, so the feed needs more than one page
        // of ten.
        for (int i = 1; i <= 12; i++) {
            api("1005", "feed.add", "desc", "第" + i + "张", "cityName", "北京");
        }
        start();
        assertEquals(10, count());
        assertEquals("老王", text(card(0), "name"));
        // Reaching the tenth row, index 9, loads the next page, as the count check after it shows.
        card(9);
        assertEquals(17, count()); // 16 cards and the ad: info.num reached, no more pages
        assertEquals("阿强", text(card(16), "name"));
        card(0);
        api("1002", "feed.add", "desc", "刚发的", "cityName", "北京");
        // A pull restarts the list at its first page: the newest card is at index 0 and the count
        // is back to 10.
        pull(app.find("pull_list_layout"));
        assertEquals("刚发的", text(card(0), "desc"));
        assertEquals(10, count());
    }

    @Test
    public void theFirstLocatedCityIsChosenForTheFeed() {
        // The property gives the located position. It is cleared in finally so that later tests in
        // the same JVM do not see it.
        System.setProperty("addweixin.location", "39.9,116.4,北京市");
        try {
            start();
            assertEquals("北京市(切换)", text(app.find("filter"), "user_city"));
            assertEquals(4, count()); // 北京's 3 cards and its ad, not 上海's card
        } finally {
            System.clearProperty("addweixin.location");
        }
    }

    @Test
    public void theSexFilterResendsTheListAndItsLabelFollowsTheUrl() {
        start();
        // Opening the sex filter and choosing an option sends the list request again, and the
        // label changes with it.
        app.click(app.find("filter", 1));
        app.click(app.findText("女"));
        assertEquals("只看女生", label());
        assertEquals(2, count()); // 小红's card and the ad
        assertEquals("小红", text(card(0), "name"));
        app.click(app.find("filter", 1));
        app.click(app.findText("所有"));
        assertEquals("性别筛选", label());
        assertEquals(5, count());
        // a (pushed) link with a filter opens its list already filtered, and the label says so
        pushAndFollow("hujia://?method=tag.get&id=302&filter=male");
        assertTrue(PageManager.getInstance().getCurrentView() instanceof FeedListWithHeaderView);
        assertEquals("只看男生", label());
    }

    @Test
    public void aLikeIsSentAndEveryListShowingTheCardFollows() {
        start();
        click(card(0), "tag"); // 小红's card, tag 旅行
        assertTrue(PageManager.getInstance().getCurrentView() instanceof FeedListWithHeaderView);
        assertEquals("旅行", text(page(), "title_txt"));
        assertEquals(1, count()); // tag.get: the cards of 旅行
        View tagCard = card(0);
        // A tap on the tag list's like button sends the like: the count shows 2 and the server's
        // likes array gains 1001.
        click(tagCard, "button1");
        assertEquals("赞  2", text(tagCard, "button1"));
        assertTrue(tagCard.findViewById(app.id("button1")).isSelected());
        assertTrue(row("cards", "2001").getJSONArray("likes").contains("1001"));
        // Back on the city feed, the same card already shows the liked state and count without a
        // new pull.
        app.back();
        View cityCard = card(0);
        assertEquals("赞  2", text(cityCard, "button1"));
        assertTrue(cityCard.findViewById(app.id("button1")).isSelected());
        click(cityCard, "button1"); // a second tap does not send again
        assertEquals("赞  2", text(cityCard, "button1"));
        assertEquals(2, row("cards", "2001").getJSONArray("likes").size());
    }

    @Test
    public void aCommentIsPostedRewardedAndShownOnTheCard() {
        start();
        View first = card(0);
        click(first, "comment");
        assertEquals("回复小红:", ((TextView) app.find("edit")).getHint().toString());
        app.click("send"); // empty: not sent
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // A text that looks like a contact id opens a warning dialog before sending. Until the
        // user confirms, the card keeps its single comment.
        app.type("edit", "加我 wx123456");
        app.click("send");
        assertEquals("请不要在文字中泄露你的微信和QQ号，违规者会被封号处理", text(app.topWindow(), "content"));
        assertEquals(1, row("cards", "2001").getJSONArray("comments").size());
        // Confirming sends the comment anyway, which makes 2 comments on card 2001.
        app.click("confirm");
        assertEquals(2, row("cards", "2001").getJSONArray("comments").size());
        click(card(0), "comment");
        app.type("edit", "好呀");
        app.click("send");
        assertEquals(3, row("cards", "2001").getJSONArray("comments").size());
        // The 100 gold the user starts with, as the failed-comment test below shows, plus one gold
        // for each of the two sent comments gives 102.
        assertEquals(102, row("users", "1001").getIntValue("gold"));
        assertEquals("评论成功，获得1金币", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "content"));
        assertEquals("小明 : 好呀", text(card(0), "comment_content"));
    }

    @Test
    public void theDetailPagesCommentsRepliesAndDeletesOnesOwn() {
        // Thirty-one comments by 1002, plus the seeded one, make 32: the detail page shows 30
        // first and 32 after loading more.
        for (int i = 1; i <= 31; i++) {
            api("1002", "comment.add", "reply", "2001", "cont", "评论" + i, "at", "");
        }
        start();
        click(card(0), "desc");
        assertTrue(PageManager.getInstance().getCurrentView() instanceof FeedDetailView);
        ListView list = shown(ListView.class);
        assertEquals(30, list.getAdapter().getCount() - 2); // the card header, 30 comments, the footer
        // Selecting the last row reaches the footer, which loads the remaining 2 comments.
        list.setSelection(list.getCount() - 1);
        app.settle();
        assertEquals(32, list.getAdapter().getCount() - 2);
        // reply to 老王's comment: tap it, then send
        list.setSelection(1);
        app.settle(500);
        list.getChildAt(0).performClick(); // the row itself is clickable: a tap goes to it, not the list
        app.settle();
        assertEquals("回复老王:", ((TextView) app.find("input")).getHint().toString());
        app.type("input", "一起");
        app.click("send");
        // The reply is card 2001's newest comment, and its atUid is 老王's id, 1005.
        JSONObject reply = last(row("cards", "2001"));
        assertEquals("1005", reply.getString("atUid"));
        // delete it again: only one's own comments offer delete
        list = shown(ListView.class);
        assertEquals(30, list.getAdapter().getCount() - 2); // the page reloads from its start
        // Scrolling to the end twice, settling after each, loads the rest: 33 comments with the
        // reply last.
        list.setSelection(list.getCount() - 1);
        app.settle();
        list.setSelection(list.getCount() - 1);
        app.settle();
        assertEquals(33, list.getAdapter().getCount() - 2);
        // getChildCount minus 2 skips the footer and lands on the last comment row.
        assertEquals("小明回复老王", text(list.getChildAt(list.getChildCount() - 2), "name"));
        View own = list.getChildAt(list.getChildCount() - 2);
        assertEquals(View.VISIBLE, own.findViewById(app.id("layout_delete")).getVisibility());
        // Delete and then confirm removes the reply on the server, which leaves 32 comments.
        click(own, "delete");
        app.click("confirm");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(32, row("cards", "2001").getJSONArray("comments").size());
    }

    @Test
    public void aCommentRowShowsItsOwnCommentWhenItsAuthorHasNoAvatar() {
        start();
        // Inflates a comment row outside any list and binds it twice to one parsed array. The
        // first comment's author has an empty avatar url and the second's has no icon at all, and
        // the row must end up showing the second comment's text, name and date.
        View row = View.inflate(app.top(), R.layout.view_comment_with_photo, null);
        JSONArray comments = JSON.parseArray("[{\"id\":\"1\",\"cont\":\"好呀\",\"ts\":\"1分钟前\",\"sbj\":{\"id\":\"1002\","
                + "\"name\":\"小红\",\"icon\":{\"url\":\"\"}}},{\"id\":\"2\",\"cont\":\"我也去\",\"ts\":\"刚刚\",\"sbj\":{\"id\":\"1005\",\"name\":\"老王\"}}]");
        ((FeedCommentCell) row).bind(comments, 0);
        ((FeedCommentCell) row).bind(comments, 1);
        assertEquals("我也去", text(row, "comment_content"));
        assertEquals("老王", text(row, "name"));
        assertEquals("刚刚", text(row, "date"));
    }

    /** The row at this position of a list, scrolled to. */
    private View item(ListView list, int position) {
        // Selecting scrolls the row into view, and the 500 ms settle lets the list lay it out
        // before the child is read.
        list.setSelection(position);
        app.settle(500);
        // Child indexes count from the first visible row: position 2 with first visible position 1
        // returns child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static JSONObject last(JSONObject card) {
        // Expects at least one comment, since the index used is the array's size minus one.
        return card.getJSONArray("comments").getJSONObject(card.getJSONArray("comments").size() - 1);
    }

    @Test
    public void theCardMenuReportsPinsEditsAndShares() {
        start();
        click(card(0), "more");
        // edit and pin only on one's own cards
        assertEquals(View.GONE, app.topWindow().findViewById(app.id("textView4")).getVisibility());
        app.click(app.findText("举报"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The report is stored in the server state under the reported card's id, 2001.
        assertEquals("2001", state().getJSONArray("reports").getJSONObject(0).getString("id"));
        click(card(0), "more");
        app.click(app.findText("分享到朋友圈"));
        click(card(0), "more");
        app.click(app.findText("分享给微信好友"));
        assertTrue(app.outside.isEmpty()); // the WeChat stand-in hands nothing off
        app.until(() -> ShadowLog.getLogsForTag("WXAPI").size() == 2); // after fetching the share icon
        // Card index 2 is card 2003, so this time its menu offers edit and pin.
        click(card(2), "more"); // 小明's own card
        app.click(app.findText("在个人主页置顶"));
        // Pinning sets the top flag on row 2003 on the server.
        assertTrue(row("cards", "2003").getBooleanValue("top"));
        click(card(2), "more");
        app.click(app.findText("编辑"));
        assertEquals(EditStateActivity.class, app.top().getClass());
    }

    @Test
    public void aReportAfterTheAppIsStartedAgainShowsItsDialogOnTheNewScreen() {
        start();
        click(card(0), "more");
        app.click(app.findText("举报"));
        // Leaving and starting again builds a new top activity. The second report's dialog must
        // belong to that activity, not to the first one.
        app.back();
        start();
        click(card(0), "more");
        app.click(app.findText("举报"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertSame(app.top(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void aCardImageOpensTheViewerWhichSavesIt() {
        start();
        // Child 1 of the image grid is the card's second image, so the viewer opens at 2/2.
        View image = ((ViewGroup) card(0).findViewById(app.id("image_grid"))).getChildAt(1);
        app.click(reveal(image));
        assertEquals("2/2", ((TextView) app.find("name")).getText().toString());
        shown(ViewPager.class).setCurrentItem(0);
        app.settle(500);
        assertEquals("1/2", ((TextView) app.find("name")).getText().toString());
        shown(ViewPager.class).setCurrentItem(1);
        app.settle(500);
        app.click("download");
        app.until(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = row("cards", "2001").getJSONArray("images").getString(1);
        // The cached file's name is the md5 of the server base url, with "/?" removed, plus the
        // image path, followed by .jpg.
        assertTrue(new File(CacheManager.imageCacheDir + StringUtil.md5((server.ApiServer.baseUrl().replace("/?", "") + url).getBytes()) + ".jpg").isFile());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.top().getContentResolver()).getInsertStatements();
        // The latest content-resolver insert is the saved image, with mime type image/jpeg.
        assertEquals("image/jpeg", inserts.get(inserts.size() - 1).getContentValues().getAsString("mime_type"));
        app.click("download"); // once saved, it is not fetched again
        assertEquals("图片已经存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDetailOpensFromACommentBlockAndFromAPushedFeedLink() {
        start();
        click(card(0), "comment_layout");
        assertTrue(PageManager.getInstance().getCurrentView() instanceof FeedDetailView);
        assertEquals("小红", text(page(), "name"));
        app.back();
        // A pushed feed.get link with id 2002 opens that card's detail page directly.
        pushAndFollow("hujia://?method=feed.get&id=2002");
        assertTrue(PageManager.getInstance().getCurrentView() instanceof FeedDetailView);
        assertEquals("教吉他，零基础也可以", text(page(), "desc"));
    }

    @Test
    public void theDetailInputChecksItsTextAndOnlyOwnCommentsOfferDelete() {
        start();
        click(card(0), "desc");
        ListView list = shown(ListView.class);
        // Position 1 is another user's comment, so its delete layout is INVISIBLE rather than
        // VISIBLE.
        assertEquals(View.INVISIBLE, item(list, 1).findViewById(app.id("layout_delete")).getVisibility());
        app.click("send");
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        // A QQ-like number triggers the same warning. Cancel keeps 1 comment, while a second send
        // with confirm makes 2.
        app.type("input", "我的QQ 12345678");
        app.click("send");
        app.click("cancel"); // the warning's cancel sends nothing
        assertEquals(1, row("cards", "2001").getJSONArray("comments").size());
        app.click("send");
        app.click("confirm");
        assertEquals(2, row("cards", "2001").getJSONArray("comments").size());
        // Position 2 is the new comment, after the header and the seeded comment.
        View mine = item(shown(ListView.class), 2);
        assertEquals("我的QQ 12345678", text(mine, "comment_content"));
        assertEquals(View.VISIBLE, mine.findViewById(app.id("layout_delete")).getVisibility());
    }

    @Test
    public void actionsOnACardTheServerNoLongerHasShowItsError() {
        start();
        // Card 2001 is removed on the server after the feed has loaded, so the screen still shows
        // it.
        state().getJSONArray("cards").remove(row("cards", "2001"));
        View first = card(0);
        click(first, "comment");
        app.type("edit", "还在吗");
        app.click("send");
        assertEquals("卡片不存在", ShadowToast.getTextOfLatestToast());
        // The failed comment earns no gold, and the card keeps its old comment preview.
        assertEquals(100, row("users", "1001").getIntValue("gold"));
        assertEquals("老王 : 我也想去", text(card(0), "comment_content"));
        click(card(0), "more");
        app.click(app.findText("举报"));
        assertEquals("卡片不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(state().getJSONArray("reports").isEmpty());
    }

    @Test
    public void aFilterLeavingNoCardsShowsTheEmptyView() {
        start();
        click(card(0), "tag"); // 旅行: only 小红's card
        app.click(app.find("filter", 1));
        app.click(app.findText("男"));
        assertEquals("只看男生", label());
        // The empty view must be visible on screen, not just present in the page.
        View empty = shown(page(), LoadingNothingView.class);
        assertTrue(empty.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals("这里空空如也", text(empty, "title"));
        app.click(app.find("filter", 1));
        app.click(app.findText("所有"));
        // Going back to 所有 restores the tag's single card.
        assertEquals(1, count());
        assertEquals("小红", text(card(0), "name"));
    }
}
