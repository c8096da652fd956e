/*
 * Opens list pages from the main page and finds their visible LoadingLayout, then checks which of
 * its loading and empty masks is visible while the list itself stays visible. One test starts with
 * the server stopped, so the page shows its empty mask as a retry view. Restarting the server and
 * tapping its image shows loading and then the list. Another test uses a user with no message
 * groups, and the last sets a ProgressLayout's progress before its max.
 */
package me.ixvelin.addWeixin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.ixvelin.addWeixin.AppDriver;
import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.views.discover.DiscoverView;
import me.ixvelin.addWeixin.views.message.MessageGroupView;
import server.ApiServer;

/** The loading layout of a list page, switched by the page as it loads. */
public class LoadingLayoutTest extends AppTest {

    /** Logs in and opens a list page by its button on the main page; its loading layout. */
    private LoadingLayout open(String userId, String button, Class<?> page, boolean serverDown) {
        launchLoggedIn(userId);
        // The server is stopped only after login, so only the page's own load fails.
        if (serverDown) {
            ApiServer.stop();
        }
        app.click(button);
        assertTrue(page.isInstance(PageManager.getInstance().getCurrentView()));
        // The search starts at the root view, so the layout is found wherever it sits in the
        // page's tree.
        return shownLayout(PageManager.getInstance().getCurrentView().getRootView());
    }

    /**
     * Depth-first search in child index order that returns the first LoadingLayout that is shown,
     * or null if there is none.
     */
    private static LoadingLayout shownLayout(View v) {
        if (v instanceof LoadingLayout && v.isShown()) {
            return (LoadingLayout) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                LoadingLayout found = shownLayout(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertShows(LoadingLayout layout, boolean loading, boolean empty) {
        assertEquals("loading", loading, layout.loadingMask.getVisibility() == View.VISIBLE);
        assertEquals("empty", empty, layout.emptyMask.getVisibility() == View.VISIBLE);
        // The target view must stay visible in every state checked.
        assertEquals(View.VISIBLE, layout.targetView.getVisibility());
    }

    @Test
    public void anErrorShowsTheRetryViewAndRetryLoadsThenShowsTheContent() {
        LoadingLayout layout = open("1001", "search", DiscoverView.class, true);
        assertShows(layout, false, true);
        AppDriver.startServer();
        layout.emptyMask.findViewById(R.id.image).performClick();
        assertShows(layout, true, false);
        app.settle();
        assertShows(layout, false, false);
        ListView list = (ListView) layout.targetView;
        // More than two items means the list holds at least one activity besides its header and
        // footer.
        assertTrue("the header, the activities and the footer", list.getCount() > 2);
        app.findText("旅行");
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        LoadingLayout layout = open("1002", "left_image", MessageGroupView.class, false);
        assertShows(layout, false, true);
        app.findText("这里空空如也");
    }

    @Test
    public void aProgressAbove100SetBeforeItsMaxIsShownWhole() {
        ProgressLayout layout = new ProgressLayout(RuntimeEnvironment.getApplication());
        // Progress 150 is set while the max is still unset, and once the max becomes 200 the bar
        // must show 150 rather than a value held at 100.
        layout.setProgress(150);
        layout.setMax(200);
        layout.showLoading();
        assertEquals(150, layout.progressBar.getProgress());
    }
}
