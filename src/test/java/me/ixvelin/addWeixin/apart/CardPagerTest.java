/*
 * Drives the vertical card pager through pages that PageManager shows. show starts a logged-in
 * session for user 1001, opens the given page class with one view parameter and returns the view
 * with id "pager". cards counts the items loaded into the current page's handler, and currentCard
 * reads the desc text of the visible card. swipe feeds the pager a synthetic drag, so paging runs
 * through real touch dispatch rather than setCurrentItem.
 */
package me.ixvelin.addWeixin.apart;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lantafen.BaseCardFilterPagerView;
import com.lantafen.BaseCommonCardView;
import com.lantafen.VerticalViewPager;

import org.junit.Test;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.eventbus.EventBus;

/** The vertical card pager (com.lantafen), shown as a page by PageManager. */
public class CardPagerTest extends AppTest {

    private VerticalViewPager show(Class<?> page, String key, String value) {
        launchLoggedIn("1001");
        DormantPagesTest.showPage(app, page, key, value);
        return (VerticalViewPager) app.find("pager");
    }

    private int cards() {
        // The count comes from the page handler's loaded items, not from the pager's adapter, so
        // it shows what the request returned.
        return PageManager.getInstance().getCurrentView().getHandler().getItems().size();
    }

    private String currentCard(VerticalViewPager pager) {
        return ((TextView) pager.getCurrentView().findViewById(R.id.desc)).getText().toString();
    }

    /** A finger drag over the pager from one height fraction to another, as fast as a fling. */
    private void swipe(VerticalViewPager v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * from, 0));
        // Five ACTION_MOVE events, 10 ms apart, move linearly between the two heights. On an 800
        // px pager going from 0.8 to 0.2, the drag starts at y 640 and passes 544, 448, 352, 256
        // and 160.
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, h * (from + (to - from) * i / 5), 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, h * to, 0));
        // Settling lets the scroll and page callbacks finish, so getCurrentItem and currentCard
        // read the final card.
        app.settle();
    }

    @Test
    public void theCardPageLoadsItsCardsAndPagesToTheNextCardAndBack() {
        VerticalViewPager pager = show(BaseCommonCardView.class, "kViewParam_requestUrl", "hujia://?method=recommend.get");
        assertEquals(4, cards());
        assertEquals("周末一起去爬香山吗？", currentCard(pager));
        // An upward drag from 0.8 to 0.2 of the height moves forward one card, and the reverse
        // drag below moves back to index 0.
        swipe(pager, 0.8f, 0.2f);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("教吉他，零基础也可以", currentCard(pager));
        swipe(pager, 0.2f, 0.8f);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theFilterCardPageLoadsTheCardsOfItsTagByIdUnderItsFilterBar() {
        VerticalViewPager pager = show(BaseCardFilterPagerView.class, "kViewParam_id", "10");
        // find works here as a check: the filter bar's image must exist above the cards.
        app.find("filter_image");
        assertEquals(3, cards());
        swipe(pager, 0.8f, 0.2f);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aVoteOnAnotherCardLeavesTheCardOnScreenAsItIs() {
        VerticalViewPager pager = show(BaseCommonCardView.class, "kViewParam_requestUrl", "hujia://?method=recommend.get");
        JSONObject vote = new JSONObject();
        // The vote targets the id of the second loaded item, so the card on screen, item 0, is not
        // the one voted on.
        vote.put("feedId", PageManager.getInstance().getCurrentView().getHandler().getItems().getJSONObject(1).getString("id"));
        vote.put("type", "zan");
        vote.put("action", "add");
        // The vote reaches the page through the event bus instead of a tap on the card.
        EventBus.getInstance().post(28, vote);
        // The 1000 ms wait lets any subscriber react before the visible card's text is compared.
        app.settle(1000);
        assertEquals("周末一起去爬香山吗？", currentCard(pager));
    }
}
