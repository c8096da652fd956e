/*
 * Starts activities directly by intent after a seeded login, and opens dialogs by hand on the top
 * activity. Each test checks what the screen shows and, where data is written, the server state
 * returned by serverState(). start() lets a test confirm the activity really came to the top
 * before it clicks anything. cardsOf counts one user's cards in that state, so a test can show
 * that a refused publish stored nothing. open() settles after showing a dialog so its views can be
 * found and clicked.
 */
package me.ixvelin.addWeixin.apart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.activity.ExchangeWxActivity;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.TagCategoryActivity;
import me.ixvelin.addWeixin.activity.TagsEditActivity;
import me.ixvelin.addWeixin.activity.Login.GuideActivity;
import me.ixvelin.addWeixin.activity.release.ReleaseOwnStateActivity;
import me.ixvelin.addWeixin.camera.RecorderActivity5plus;
import me.ixvelin.addWeixin.dialog.CardFilterDialog;
import me.ixvelin.addWeixin.dialog.CardTypeSelectDialog;
import me.ixvelin.addWeixin.dialog.TagsSelectDialog;

/** The activities no screen opens, started by intent as Android starts a declared activity; the dialogs no screen opens. */
public class DormantActivitiesTest extends AppTest {

    /**
     * Logs in as user, then sets the target class on the caller's intent so any extras already put
     * on it are kept. It starts the activity from the current top activity and settles before
     * asserting that the new activity is on top.
     */
    private void start(String user, Class<? extends Activity> activity, Intent extras) {
        launchLoggedIn(user);
        app.top().startActivity(extras.setClass(app.top(), activity));
        app.settle();
        assertEquals(activity, app.top().getClass());
    }

    private int cardsOf(String user) {
        int n = 0;
        // Walks every entry of the server's "cards" array and adds one for each whose "uid" equals
        // user. An empty array gives 0, and an entry without a uid never matches.
        for (Object c : serverState().getJSONArray("cards")) {
            n += user.equals(((com.alibaba.fastjson.JSONObject) c).getString("uid")) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theGuideLeadsToTheIdentityCardWhichAsksForAPictureBeforePublishing() {
        start("1003", GuideActivity.class, new Intent());
        app.click("button");
        assertEquals(ReleaseOwnStateActivity.class, app.top().getClass());
        // The count is taken before publishing so the check after the toast can compare against
        // it.
        int before = cardsOf("1003");
        app.type("edit", "我是阿强，爱抽奖");
        app.click("right_txt");
        assertEquals("请添加图片或者视频～～", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows that the missing-picture toast came without any card being
        // stored for 1003.
        assertEquals(before, cardsOf("1003"));
    }

    @Test
    public void theTagEditorPicksTagsFromTheCategoriesAndSavesThemAsInterests() {
        launchLoggedIn("1002");
        app.top().startActivity(new Intent(app.top(), TagsEditActivity.class).putExtra("isCanAddFromServer", false));
        app.settle();
        assertEquals(TagCategoryActivity.class, app.top().getClass()); // register mode opens the picker first
        app.findText("兴趣");
        app.click("add_txt"); // 旅行, the first tag of the first category
        app.click("right_txt");
        assertEquals(TagsEditActivity.class, app.top().getClass());
        app.findText("旅行");
        app.click("right_txt");
        assertEquals(ReleaseOwnStateActivity.class, app.top().getClass());
        // The entry at index 1 of the users array is the one this test expects for the logged-in
        // 1002. Its interests must serialize to exactly one tag id, "301", the tag picked above.
        assertEquals("[\"301\"]", serverState().getJSONArray("users").getJSONObject(1).getJSONArray("interests").toJSONString());
    }

    @Test
    public void theGoldGiftShowsTheBalanceAndTheAmountsAndClosesOnConfirm() {
        start("1001", ExchangeWxActivity.class, new Intent());
        app.findText("100个金币");
        app.findText("10金币");
        app.click("ten_gold_view");
        app.type("edit", "你好");
        app.click("confirm");
        // Confirming brings MainActivity back to the top, which shows the gift screen finished.
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void theSecondRecorderStartsEmpty() {
        // Nothing follows: start() itself asserts that the recorder reached the top without any
        // extras.
        start("1001", RecorderActivity5plus.class, new Intent());
    }

    private void open(Dialog dialog) {
        dialog.show();
        // Settling lets the dialog lay out, so findText can reach its options.
        app.settle();
    }

    @Test
    public void theDialogsShowAndCloseOnTheirButtons() {
        launchLoggedIn("1001");
        Dialog filter = new CardFilterDialog(app.top());
        open(filter);
        app.click(app.findText("男"));
        assertFalse(filter.isShowing());
        Dialog types = new CardTypeSelectDialog(app.top()); // from the card types MainActivity fetched
        open(types);
        app.click(app.findText("消耗5金币"));
        assertFalse(types.isShowing());
        // Unlike the filter and type dialogs, which close on an option tap, the tags dialog stays
        // open until its cancel button is tapped.
        Dialog tags = new TagsSelectDialog(app.top());
        open(tags);
        assertTrue(tags.isShowing());
        app.click("cancel");
        assertFalse(tags.isShowing());
    }
}
