package me.ixvelin.addWeixin.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import me.ixvelin.addWeixin.views.MainView;

/**
 * Locating (Baidu stand-in), the city list (local.get) and switching the city feed's city. One test a class:
 * a feed page left from an earlier test would still hear the location event (the bus holds its receivers).
 */
public class CityTest extends BrowseTest {

    @After
    public void clearLocation() {
        // Otherwise the location would outlive this test and be reported to later tests.
        System.clearProperty("addweixin.location");
    }

    @Test
    public void theLocatedCityFeedsTheListAndAChosenCityReloadsIt() throws Exception {
        // Latitude, longitude and city name, read when the app locates.
        System.setProperty("addweixin.location", "31.23,121.47,上海");
        startAs1001();
        waitText("user_city", "上海(切换)");
        waitText("desc", "想抽个大奖");
        // Only the located city's card is listed, not every card.
        assertEquals(Arrays.asList("想抽个大奖"), texts("desc"));
        openCities();
        // In the city list the label shows the located city without the switch hint; tapping it
        // returns to that city.
        waitText("user_city", "上海");
        assertTrue(texts("location").containsAll(Arrays.asList("北京", "杭州", "成都")));
        app.click(app.findText("北京")); // a hot city
        assertPage(MainView.class, null);
        waitText("user_city", "北京(切换)");
        waitText("desc", "周末一起去爬香山吗？");
        assertFalse(texts("desc").contains("想抽个大奖"));
        openCities();
        app.click("user_city"); // back to the current city
        waitText("user_city", "上海(切换)");
        assertTrue(serverCall("method=user.get&id=1002&auth=t1001%2B1001").contains("1074.0km")); // requests carried geo
    }
}
