/*
 * Tests editing a card the logged-in user owns, from the card's menu through EditStateActivity and
 * back to MainActivity. Each test reads the card from the server before the edit and again after
 * saving, then checks that the description changed while the image or video URL stayed the same.
 * The home must show the new text afterwards. The second test also opens another user's card menu
 * and expects its textView4 entry to be hidden.
 */
package me.ixvelin.addWeixin.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.release.EditStateActivity;

/** Edit an own card from the card menu; the user's home shows the change and scrolls to the card. */
public class EditCardTest extends ReleaseTest {

    /** Opens the card menu of the card showing this text. */
    private void openMenu(String text) {
        // Climbs from the text view through its parents to the first ancestor that contains a
        // "more" button, which is the card's own menu button.
        View row = app.findText(text);
        while (row.findViewById(app.id("more")) == null) {
            row = (View) row.getParent();
        }
        app.click(row.findViewById(app.id("more")));
    }

    @Test
    public void anOwnCardEditedFromTheHomeIsSavedAndTheHomeScrollsToIt() throws Exception {
        // Creates the card on the server as user 1001, so it exists before the app loads the home.
        // The Chinese description is URL-encoded for the query.
        String id = server("feed.add&tid=301&desc=" + java.net.URLEncoder.encode("爬山照片", "UTF-8")
                + "&images=/files/c1.png").getString("id");
        // The image URL is kept from before the edit so it can be compared after saving.
        String image = server("feed.get&id=" + id).getJSONObject("info").getJSONArray("item").getJSONObject(0).getString("url");
        start("1001");
        // user_head opens the user's own home, where showCard scrolls the card into view.
        app.click("user_head");
        showCard("爬山照片");
        openMenu("爬山照片");
        app.click(app.findText("编辑"));
        assertEquals(EditStateActivity.class, app.top().getClass());
        assertEquals("修改", text("title_txt"));
        assertEquals("爬山照片", text("edit"));
        app.type("edit", "爬山照片，下周再去");
        // right_txt saves the edit, which must return to MainActivity.
        app.click("right_txt");
        assertEquals(MainActivity.class, app.top().getClass());
        JSONObject card = server("feed.get&id=" + id).getJSONObject("info");
        assertEquals("爬山照片，下周再去", card.getString("desc"));
        assertEquals(image, card.getJSONArray("item").getJSONObject(0).getString("url"));
        // findText fails unless the edited text is shown on the home.
        app.findText("爬山照片，下周再去");
    }

    @Test
    public void othersCardsOfferNoEditAndAnOwnVideoCardIsEditedWithItsVideoKept() throws Exception {
        // Card 2002's video URL is read before the edit, so the edit can be checked to keep it.
        String video = server("feed.get&id=2002").getJSONObject("info").getJSONObject("video").getString("url");
        start("1005");
        openMenu("周末一起去爬香山吗？");
        // The menu is reached through its 举报 entry; textView4 in the same window must not be shown
        // on a card of another user.
        assertFalse(app.findText("举报").getRootView().findViewById(app.id("textView4")).isShown());
        // Closes that menu before going to the own home.
        app.click("cancel");
        app.click("user_head");
        openMenu("教吉他，零基础也可以");
        app.click(app.findText("编辑"));
        assertEquals(EditStateActivity.class, app.top().getClass());
        app.type("edit", "教吉他，周末上课");
        app.click("right_txt");
        assertEquals(MainActivity.class, app.top().getClass());
        JSONObject card = server("feed.get&id=2002").getJSONObject("info");
        assertEquals("教吉他，周末上课", card.getString("desc"));
        assertEquals(video, card.getJSONObject("video").getString("url"));
        app.findText("教吉他，周末上课");
    }
}
