package me.ixvelin.addWeixin.feed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lantafen.view.newcard.view.CardListView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import me.ixvelin.addWeixin.AppTest;
import server.ApiServer;

/** Steps the feed tests share: the shown list and its cards, scrolling and pulling, the server's state and API. */
public abstract class FeedBase extends AppTest {

    /**
     * Puts an ad for 北京 on the server (recommend.get shows it as the 4th item), logs user 1001 in, starts the app and
     * closes the red-packet alert the main page opens (once a process).
     */
    protected void start() {
        // The ad must be on the server before the launch, so that the first recommend.get includes
        // it. pos 3 counts from 0.
        state().getJSONArray("ads").add(JSON.parseObject("{\"id\":\"2901\",\"city\":\"北京\",\"pos\":3,\"name\":\"互加小助手\","
                + "\"bio\":\"邀请好友一起玩，领金币\",\"icon\":\"/files/c2.png\"}"));
        launchLoggedIn("1001");
        // Anything above the activity's own decor view is the alert; it opens only once per
        // process, hence the check.
        if (app.topWindow() != app.top().getWindow().getDecorView()) {
            app.back();
        }
    }

    protected static JSONObject state() {
        return serverState();
    }

    protected static JSONObject row(String list, String id) {
        for (Object o : state().getJSONArray(list)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Calls the server's API the way another user's phone would (kv: name, value, ...). */
    protected static JSONObject api(String user, String method, String... kv) {
        // The plus in the auth value is sent as %2B, since a bare plus in a query string reads as
        // a space.
        StringBuilder q = new StringBuilder(ApiServer.baseUrl()).append("auth=t").append(user).append("%2B").append(user)
                .append("&method=").append(method);
        // kv must hold name/value pairs. An odd length fails on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        try (InputStream in = new URL(q.toString()).openStream()) {
            // Returns the parsed reply. Any network or parse error becomes an unchecked failure of
            // the test.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The first shown view of this class, from the topmost window down. */
    protected <T extends View> T shown(Class<T> c) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The topmost window comes last, so dialogs are searched before the activity.
        for (int i = windows.size() - 1; i >= 0; i--) {
            T v = shown(windows.get(i), c);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no " + c.getSimpleName() + " on screen:\n" + app.screen());
    }

    /** The first shown view of this class inside the given view. */
    protected static <T extends View> T shown(View v, Class<T> c) {
        // A hidden view hides its whole subtree, so the search does not go inside it.
        if (!v.isShown()) {
            return null;
        }
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        // Views that are not groups skip the loop through this condition.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T r = shown(((ViewGroup) v).getChildAt(i), c);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Scrolls the shown card list to the row at this position and returns the row. */
    protected View card(int position) {
        CardListView list = shown(CardListView.class);
        list.setSelection(position);
        app.settle(500);
        // Rows carry their position as a tag. A recycled row may still hold another position,
        // hence the string check below.
        View row = list.findChildByTag(position);
        if (row == null || !String.valueOf(position).equals(row.getTag())) {
            throw new AssertionError("no card " + position + ":\n" + app.screen());
        }
        return row;
    }

    /** Scrolls the list holding the view until the view is on screen (a card is taller than the screen). */
    protected View reveal(View v) {
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof ListView) {
                ListView list = (ListView) p.getParent();
                int[] a = new int[2], b = new int[2];
                v.getLocationInWindow(a);
                list.getLocationInWindow(b);
                // Bottom of the view minus bottom of the list. For example, a view at y 900 with
                // height 200, in a list at y 100 with height 800, is 200 px below, so the list
                // scrolls by 200.
                int below = a[1] + v.getHeight() - b[1] - list.getHeight();
                if (below > 0) {
                    list.scrollListBy(below);
                    app.settle(300);
                }
                // Only the nearest list is scrolled, even when the view was already on screen.
                break;
            }
        }
        return v;
    }

    /** Clicks the view with this id inside the given card or page, as a user who scrolled to it. */
    protected void click(View root, String id) {
        app.click(reveal(root.findViewById(app.id(id))));
    }

    /** Sends the app a Getui broadcast with these extras, as the push service does. */
    protected void broadcast(Intent extras) {
        Intent intent = new Intent("com.igexin.sdk.action.addweixin").putExtras(extras);
        // Naming the package delivers the broadcast only to this app's receivers.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        app.settle();
    }

    /** A pushed message {tip, next} while the app runs: its dialog's button follows the link. */
    protected void pushAndFollow(String next) {
        String payload = "{\"tip\":\"看看\",\"next\":\"" + next + "\"}";
        // The payload goes as bytes, as the push service sends it.
        broadcast(new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes()));
        app.click("confirm");
    }

    /** The root of the page on top (the main page, a card detail, a tag list, ...). */
    protected View page() {
        return me.ixvelin.addWeixin.core.PageManager.getInstance().getCurrentView().getRootView();
    }

    protected String text(View root, String id) {
        return ((TextView) root.findViewById(app.id(id))).getText().toString();
    }

    /** Drags the view down from its top, as a pull to refresh. */
    protected void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down near the top, moves 40 px every 40 ms down to y 400, and lifts at
        // 500 ms. The rising times give the view a drag it can measure.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 40; y <= 400; y += 40) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 400, 0));
        app.settle();
    }
}
