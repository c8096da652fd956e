/*
 * Robolectric test that sets up an activity with a frame container, inflates the host view through
 * JarUtils.inflate, and builds the toolbar, info view and POI panel over one shared
 * RouteGuideData. It then checks the panel's search, selection and shown text. The second half,
 * toolbar and info calls, has no assertions, so it passes as long as none of those calls throws.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.util.jar.JarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.ixvelin.addWeixin.R;

/**
 * The host's part, which the navigation SDK would play: builds the route-guide panels in an activity, drives a POI
 * search to its result, and works the toolbar and the info view through their public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteGuidePanelsTest {

    @Test
    public void thePanelsSearchAPoiAndShowTheRouteInfo() {
        // setup() takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        View host = JarUtils.inflate(activity, 0, container);
        RouteGuideData data = new RouteGuideData();
        RouteGuideToolbarView toolbar = new RouteGuideToolbarView(activity, host, data);
        RouteGuideInfoView info = new RouteGuideInfoView(activity, host, data);
        PoiSearchPanel panel = new PoiSearchPanel(activity, container, data);
        // Assumes the panel added its view as the container's last child.
        View panelView = container.getChildAt(container.getChildCount() - 1);

        panelView.findViewById(R.dimen.loadMoreFooterHeight).performClick(); // a catalog: search around
        // Runs the tasks posted on the main looper, so the search started by the click completes
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.poiSearchReady);
        panel.selectPoi(0);
        View poiInfo = panelView.findViewById(R.dimen.publish_post_image_width);
        assertEquals(View.VISIBLE, poiInfo.getVisibility());
        assertTrue(((TextView) panelView.findViewById(R.dimen.s_size)).getText().length() > 0);

        // Example bundle: updatetype 2, totaldist 12300, totaltime 1800, fed to updateData while
        // the info view is shown.
        toolbar.setLocateVisible(true);
        toolbar.updateButtons();
        info.show();
        android.os.Bundle b = new android.os.Bundle();
        b.putInt("updatetype", 2);
        b.putInt("totaldist", 12300);
        b.putInt("totaltime", 1800);
        info.updateData(b);
        info.hide();
    }
}
