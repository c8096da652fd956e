package me.ixvelin.addWeixin.browse;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.core.PageManager;
import server.ApiServer;

/** Shared steps of the browse jobs' tests: the main page of a seeded user, and reading the screen. */
abstract class BrowseTest extends AppTest {

    /** Starts logged in as 1001 and closes the unopened red packet notice (shown once a run) if it is up. */
    protected void startAs1001() {
        launchLoggedIn("1001");
        // texts returns an empty list instead of failing when no view has the id, so the notice is
        // closed only when it is up.
        if (!texts("cancel").isEmpty()) {
            app.click("cancel");
        }
    }

    /** The city feed's city label opens the city list. */
    protected void openCities() {
        app.click("user_city");
        assertPage(me.ixvelin.addWeixin.views.feed.LocationListView.class, "城市切换");
    }

    /** The shown texts of the views with this id, in screen order (top window first). */
    protected List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        // app.find(id, i) throws AssertionError past the last match, which ends the loop. An
        // absent id gives an empty list.
        for (int i = 0; ; i++) {
            View v;
            try {
                v = app.find(id, i);
            } catch (AssertionError end) {
                return out;
            }
            // A view that is not a TextView adds "", so the indexes still match the screen order.
            out.add(v instanceof TextView ? ((TextView) v).getText().toString() : "");
        }
    }

    /** Settles until a view with this id shows the text (events reach the pages through the bus's threads). */
    protected void waitText(String id, String text) {
        app.until(() -> texts(id).contains(text));
    }

    protected String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    protected void assertPage(Class<?> page, String title) {
        assertEquals(page, PageManager.getInstance().getCurrentView().getClass());
        if (title != null) {
            assertEquals(title, text("title_txt"));
        }
    }

    /** Another client's call to the server stand-in, e.g. "method=hongbao.open&amp;id=4001&amp;auth=t1001%2B1001". */
    protected static String serverCall(String query) throws Exception {
        // Calls ApiServer directly, not through the app, and returns the response body.
        try (InputStream in = new URL(ApiServer.baseUrl() + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
