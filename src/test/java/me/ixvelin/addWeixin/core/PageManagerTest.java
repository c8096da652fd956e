/*
 * Checks the page stack that MainActivity shows, using the same PageManager singleton the activity
 * uses. The first test shows a page, goes back, and checks that the page left is destroyed and
 * that the last back press finishes the activity. The second test pushes pages until the pager
 * drops the main page, then goes back to it and checks that it is re-made around the same handler
 * object. The third test opens a deep link on a cold start and checks that its page sits above
 * MainView.
 */
package me.ixvelin.addWeixin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.adapter.MainPagerAdapter;
import me.ixvelin.addWeixin.views.discover.DiscoverView;
import me.ixvelin.addWeixin.views.MainView;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.views.message.MessageGroupView;

/** The page stack of MainActivity: pages shown, left with back, and re-made from their saved state. */
public class PageManagerTest extends AppTest {

    /**
     * The singleton is read here, so each assertion sees the same stack the running activity
     * pushes onto and pops from.
     */
    private final PageManager pages = PageManager.getInstance();

    private BaseView current() {
        return pages.getCurrentView();
    }

    /**
     * Settles after each push, so the next push and the assertions work on a page that is already
     * in place.
     */
    private void show(ActionRequest request) {
        pages.showPage(request);
        app.settle();
    }

    @Test
    public void aShownPageIsCurrentBackDestroysItAndTheLastPageLeavesTheActivity() {
        launchLoggedIn("1001");
        BaseView main = current();
        assertTrue(main instanceof MainView);
        // The pager holds one child right after launch, so the main page was built only once.
        assertEquals("one page made once", 1, pages.getViewPager().getChildCount());
        app.click(app.find("search", 0));
        BaseView discover = current();
        assertTrue(discover instanceof DiscoverView);
        assertTrue(discover.getRootView().isShown());
        assertEquals(View.VISIBLE, discover.getRootView().getVisibility());
        MainActivity activity = (MainActivity) app.top();
        activity.onBackPressed();
        app.settle();
        assertSame(main, current());
        assertNull("the page left is destroyed", discover.getRootView());
        assertTrue(main.getRootView().isShown());
        // With one page left the manager declines the back press, so the next onBackPressed
        // reaches the activity and finishes it.
        assertFalse("one page left: back is not handled", pages.handleBackPress());
        activity.onBackPressed();
        app.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageDroppedByThePagerComesBackWithItsSavedData() {
        launchLoggedIn("1001");
        BaseView main = current();
        // This object's identity is compared later to prove that a re-made page got the old page's
        // saved data back.
        Object data = main.getHandler();
        show(ViewRouter.createDiscoverPage());
        show(ViewRouter.createSystemSettingPage());
        show(ViewRouter.createLocationListPage());
        MainPagerAdapter adapter = (MainPagerAdapter) pages.getViewPager().getAdapter();
        // Main sits at position 0 and the location list at 3, so position 0 is beyond the pages
        // the pager keeps and has no view.
        assertNull("two pages back the pager drops the page", adapter.getViewAt(0));
        app.back();
        app.back();
        // Two backs leave Discover current at position 1, so position 0 is near again and is
        // rebuilt: it is a new BaseView, not the old one.
        BaseView again = adapter.getViewAt(0);
        assertNotNull(again);
        assertNotSame(main, again);
        assertSame(data, again.getHandler());
        app.back();
        assertSame(again, current());
    }

    @Test
    public void aDeepLinkOpensItsPageOnAColdStart() {
        // A stored login with register state 3, set before launch, makes this the cold start of a
        // logged-in user.
        UserManager.setAuth("t1001+1001");
        UserManager.saveRegisterStat(3);
        // The link's method=messages.get chooses MessageGroupView, and MainView stays beneath it,
        // so one back returns to the main page.
        app.launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("hujia://?method=messages.get")));
        assertTrue(String.valueOf(current()), current() instanceof MessageGroupView);
        app.back();
        assertTrue(current() instanceof MainView);
    }
}
