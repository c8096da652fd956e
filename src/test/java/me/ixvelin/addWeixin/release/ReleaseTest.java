package me.ixvelin.addWeixin.release;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Before;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.activity.release.CreateCardActivity;
import server.ApiServer;

/** Steps the card release tests share: the phone's media store, the create screen, the published card. */
public abstract class ReleaseTest extends AppTest {

    @Before
    public void media() {
        // Runs before every test, so each launch sees the media store this class sets up.
        DeviceMedia.install();
    }

    /** Starts logged in and closes the gold tip the main page shows once in a while (misc.alert). */
    protected void start(String user) {
        launchLoggedIn(user);
        // The tip does not always show; clicking a missing button fails with an AssertionError,
        // which is swallowed here.
        try {
            app.click("cancel");
        } catch (AssertionError notShown) {
            // shown earlier in this run
        }
    }

    /** From the start: the feed's camera button and the card type "美食" (tag 303). */
    protected Activity openCreateScreen(String user) {
        start(user);
        app.click("camera");
        app.click(app.findText("美食"));
        assertEquals(CreateCardActivity.class, app.top().getClass());
        assertEquals("美食", text("title_txt"));
        return app.top();
    }

    protected String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Whether the view with this id on the top activity is shown. */
    protected boolean shown(String id) {
        return app.top().findViewById(app.id(id)).isShown();
    }

    /** The tiles of the create screen's UploadShowImageView (photos, a video, add tiles). */
    protected ArrayList<ViewGroup> tiles() {
        ArrayList<ViewGroup> tiles = new ArrayList<>();
        ViewGroup media = (ViewGroup) app.find("content");
        // The media view holds rows of tiles; reading row by row gives the tiles in on-screen
        // order.
        for (int r = 0; r < media.getChildCount(); r++) {
            for (int i = 0; i < ((ViewGroup) media.getChildAt(r)).getChildCount(); i++) {
                tiles.add((ViewGroup) ((ViewGroup) media.getChildAt(r)).getChildAt(i));
            }
        }
        return tiles;
    }

    /** The card the finished create screen returned (resultJson), as the server now has it. */
    protected static JSONObject published(Activity create) throws Exception {
        // The create screen must finish with RESULT_OK and a resultJson extra carrying the new
        // card's id.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        String id = JSON.parseObject(shadowOf(create).getResultIntent().getStringExtra("resultJson")).getString("id");
        return server("feed.get&id=" + id).getJSONObject("info");
    }

    /** A method of the server stand-in, asked as user 1001 asks it. */
    protected static JSONObject server(String query) throws Exception {
        // Every call carries user 1001's auth; %2B is a URL-encoded '+'.
        try (InputStream in = new URL(ApiServer.baseUrl() + "auth=t1001%2B1001&method=" + query).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    protected static int cardsInTheFeed() throws Exception {
        // An empty cityName asks for the whole feed; "num" is the count of cards in it.
        return server("recommend.get&cityName=").getJSONObject("info").getIntValue("num");
    }

    /** Swipes the page's card list to its end, then back until the top of the card with this text shows. */
    protected void showCard(String text) {
        View v = app.find("pull_list_layout");
        // The pull-to-refresh layout wraps the list; first children are followed down until the
        // list itself is reached.
        while (!(v instanceof AbsListView)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        AbsListView list = (AbsListView) v;
        // Jumps to the last item first, so the card is above or inside the visible rows, never
        // below them.
        list.setSelection(list.getCount() - 1);
        app.settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // getTop() is negative when the card's top is above the list's edge; scrolling by that
            // amount brings the top back to the edge.
            if (!found.isEmpty() && list.getChildAt(i).getTop() < 0) {
                list.scrollListBy(list.getChildAt(i).getTop());
                app.settle();
            }
        }
        // Fails the test if the card never came into view.
        app.findText(text);
    }
}
