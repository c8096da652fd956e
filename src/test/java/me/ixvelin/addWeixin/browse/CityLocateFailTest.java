package me.ixvelin.addWeixin.browse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import me.ixvelin.addWeixin.views.feed.LocationListView;

/** Without a location the city list says so, locates again on a tap, and still switches the city. */
public class CityLocateFailTest extends BrowseTest {

    @Test
    public void aFailedLocationLeavesTheCityToTheList() {
        startAs1001();
        // With no located city the label shows only the switch hint.
        assertEquals("(切换)", text("user_city"));
        openCities();
        // The location result arrives later, so the test waits for it instead of reading it at
        // once.
        waitText("user_city", "定位失败");
        app.click("user_city"); // locates again, and fails again
        waitText("user_city", "定位失败");
        assertPage(LocationListView.class, null);
        app.click(app.findText("杭州"));
        waitText("user_city", "杭州(切换)");
        // A city with no cards shows the empty title.
        waitText("title", "这里空空如也");
    }
}
