package me.ixvelin.addWeixin.exchange;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.core.GoldTipManager;
import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.core.MessageCountManager;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.widget.PullListLayout;

/** Steps shared by the exchange, message and contact tests, and the server stand-in's state to check against. */
abstract class ExchangeSteps extends AppTest {

    /**
     * Each test is a new app process: the singletons these jobs use hold dialogs and handlers of an earlier
     * test's activity and looper, and the ids known so far.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        // Each singleton gets a new object from its private no-argument constructor, as a fresh
        // process would.
        renew(ExchangeManager.class, "sharedInstance");
        renew(InteractionManager.class, "instance");
        renew(MessageCountManager.class, "instance");
        renew(GoldTipManager.class, "instance");
        // params is a static map, so it is emptied in place rather than replaced.
        clear(UserManager.class, "params");
    }

    private static void clear(Class<?> c, String field) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    private static void renew(Class<?> c, String field) throws ReflectiveOperationException {
        Constructor<?> make = c.getDeclaredConstructor();
        make.setAccessible(true);
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        // null as the target because these are static fields.
        f.set(null, make.newInstance());
    }

    /** The records of one list of the server's state whose key has the value. */
    static List<JSONObject> records(String list, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : serverState().getJSONArray(list)) {
            // Records without the key give null here, which never matches, so they are skipped.
            if (value.equals(((JSONObject) o).getString(key))) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    static JSONObject record(String list, String id) {
        List<JSONObject> found = records(list, "id", id);
        // Null when nothing matches, so gold() of an unknown user fails with a
        // NullPointerException.
        return found.isEmpty() ? null : found.get(0);
    }

    static int gold(String userId) {
        return record("users", userId).getIntValue("gold");
    }

    String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    int imageRes(String id) {
        // The resource id the drawable was made from, which the tests compare with R.mipmap ids.
        return shadowOf(((ImageView) app.find(id)).getDrawable()).getCreatedFromResId();
    }

    void longPress(String id) {
        app.find(id).performLongClick();
        app.settle();
    }

    /** A list row's own click listener (the driver clicks rows as list items). */
    void tapRow(String id) {
        ((View) app.find(id).getParent()).performClick();
        app.settle();
    }

    void tab(String name) {
        app.click(app.findText(name));
    }

    ListView list() {
        return ((PullListLayout) app.find("pull_list_layout")).getListView();
    }

    static BaseView page() {
        return PageManager.getInstance().getCurrentView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of a view with this id in the last dialog shown (dialogs that close themselves included). */
    static String lastDialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog includes dismissed dialogs, so a tip that has already closed can still
        // be read.
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
