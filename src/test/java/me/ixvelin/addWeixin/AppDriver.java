/*
 * Drives the app's activities under Robolectric as a phone would. The in-process ApiServer is
 * started and its address is put in the addweixin.server property, then activities are built and
 * set up onto a private stack. settle advances the main looper in 100 ms virtual slices, runs
 * computeScroll on shown views and pauses briefly in real time. After each slice, follow starts
 * requested activities, drops finished ones, hands their results to the requester and resumes a
 * new top. User actions find views by id name or text, searching window roots from the topmost
 * down, then settle.
 */
package me.ixvelin.addWeixin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Runs the app under Robolectric the way a phone would: starts the server stand-in in-process, launches an
 * activity, follows the activities it starts (results included), and lets a user type, click and go back by view id.
 */
public class AppDriver {

    /** Starts the server stand-in with fresh state and points the app at it. */
    public static void startServer() {
        ApiServer.start(0);
        ApiServer.reset();
        System.setProperty("addweixin.server", ApiServer.baseUrl());
    }

    /**
     * One activity on the stack, with what is needed to send its result back: the intent it was
     * started with, the request code (-1 when no result was asked for) and the activity that
     * asked.
     */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Activity requester;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity requester) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.requester = requester;
        }
    }

    /**
     * Activities in start order, the last one on top; follow may remove finished entries from any
     * position, not only the top.
     */
    private final List<Entry> stack = new ArrayList<>();

    /**
     * Intents that resolve to no activity of this app, in the order started; answerOutside replies
     * to the last one.
     */
    public final List<Intent> outside = new ArrayList<>();

    public AppDriver() {
        // The phone plays any video (Robolectric's media player knows none by itself) as 3 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Pushes the activity on top of the stack with request code -1 and no requester, so no result
     * is ever delivered for it, then settles 3 s.
     */
    public AppDriver launch(Class<? extends Activity> activityClass, Intent intent) {
        push(activityClass, intent, -1, null);
        settle();
        return this;
    }

    /**
     * Null once every activity has finished and been removed; the tests use that to check that
     * back closed the app.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * setup drives the new activity through create, start and resume; anything it starts or
     * finishes meanwhile is picked up by the next follow.
     */
    private void push(Class<? extends Activity> cls, Intent intent, int requestCode, Activity requester) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(new Entry(controller, intent, requestCode, requester));
        controller.setup();
    }

    /** Lets the main looper and the server's answers run for about the given virtual time. */
    public void settle(long millis) {
        // Runs in 100 ms slices, so settle(250) runs three slices (t = 0, 100, 200), 300 ms in
        // all, and any value from 1 to 100 runs one.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Calling computeScroll on every shown view lets scrollers advance with the idled
            // clock, as a drawing pass would.
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                collect(root, v -> {
                    v.computeScroll();
                    return false;
                }, new ArrayList<>());
            }
            try {
                // A real wall-clock pause, unlike the idled looper clock, so threads outside the
                // looper can hand back server replies.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Following after each slice lets activities started midway be set up and take part in
            // the remaining slices.
            follow();
        }
        // A final idle runs whatever is due at the current virtual time, and follow then handles
        // what that did.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    public void settle() {
        settle(3000);
    }

    /** Settles until the condition holds (or fails after a virtual minute). */
    public void until(BooleanSupplier condition) {
        // At most 600 rounds of settle(100), i.e. 60 s of virtual time; the condition is checked
        // before each round, so one already true settles nothing.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            settle(100);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached; screen:\n" + screen());
        }
    }

    /**
     * Repeats passes until one changes nothing, because each step can cause more: a started
     * activity may finish at once, and a finished one may uncover another.
     */
    @SuppressWarnings("unchecked")
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = top();
            if (top != null) {
                // The shadow hands each recorded start out once; plain startActivity calls show up
                // here as well, with request code -1.
                ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
                if (next != null) {
                    start(next.intent, next.requestCode, top);
                    changed = true;
                }
            }
            // Walks from the top down so that removing index i does not shift the entries still to
            // be checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                Activity a = e.controller.get();
                if (a.isFinishing() || a.isDestroyed()) {
                    stack.remove(i);
                    // Only an activity that is finishing but not yet destroyed is taken through
                    // pause, stop and destroy here; its leftover dialog windows are then closed.
                    if (!a.isDestroyed()) {
                        e.controller.pause().stop().destroy();
                        closeWindows(a);
                    }
                    // A result goes back only when one was asked for and the requester is not
                    // finishing; the requester gets its original intent with the code and data the
                    // finished activity set.
                    if (e.requestCode >= 0 && e.requester != null && !e.requester.isFinishing()) {
                        shadowOf(e.requester).receiveResult(e.intent, shadowOf(a).getResultCode(),
                                shadowOf(a).getResultIntent());
                    }
                    changed = true;
                }
            }
            Activity now = top();
            // When the top changed to an activity that is not finishing, it is brought back to the
            // foreground.
            if (now != null && now != top && !now.isFinishing()) {
                resumeTop();
            }
        }
    }

    /**
     * Restart then resume is the path an activity takes when the one covering it finishes; if that
     * transition throws, the activity is left as it is.
     */
    private void resumeTop() {
        Entry e = stack.get(stack.size() - 1);
        try {
            e.controller.restart().resume();
        } catch (RuntimeException ignored) {
            // already resumed
        }
    }

    /**
     * Resolves an intent to one of this app's activities: an explicit component is taken as is, an
     * implicit one only if the package manager resolves it inside this app's package. Anything
     * else is recorded in outside and not run.
     */
    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode, Activity requester) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String className = null;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null
                    && info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                className = info.activityInfo.name;
            }
        }
        if (className == null) {
            outside.add(intent);
            System.out.println("[started outside the app] " + intent);
            return;
        }
        try {
            ActivityInfo ai = pm.getActivityInfo(new android.content.ComponentName(
                    RuntimeEnvironment.getApplication(), className), 0);
            // An activity-alias entry names its target, which is the class to build.
            if (ai.targetActivity != null) {
                className = ai.targetActivity;
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
            // singleTask, or a FLAG_ACTIVITY_CLEAR_TOP start, reuses the lowest live instance of
            // the class: with stack A, B, C, a clear-top start of A finishes C and B and hands the
            // intent to A. In that case the request code and requester are not kept.
            boolean single = ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            for (int i = 0; single && i < stack.size(); i++) {
                if (stack.get(i).controller.get().getClass() == cls && !stack.get(i).controller.get().isFinishing()) {
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).controller.get().finish();
                    }
                    // The finished instances are removed, and their results delivered, before the
                    // kept instance receives the new intent.
                    follow();
                    stack.get(i).controller.newIntent(intent);
                    return;
                }
            }
            push(cls, intent, requestCode, requester);
        } catch (Exception e) {
            // Wraps checked failures such as an unknown component or class.
            throw new RuntimeException(e);
        }
    }

    // ---- what a user does ----

    /** The topmost window (a dialog or popup over the activity, else the activity's). */
    public View topWindow() {
        // The window roots are kept in the order they were added, so walking from the end finds
        // the newest shown window that is still attached.
        ArrayList<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            if (v.isShown() && v.getWindowToken() != null) {
                return v;
            }
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    /**
     * Looks the name up among this app's id resources; 0 means there is no such id, which fails
     * the test at once instead of matching nothing.
     */
    public int id(String name) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            throw new AssertionError("no id " + name);
        }
        return id;
    }

    /** The n-th shown view with this id name, searched from the topmost window down. */
    public View find(String name, int n) {
        int id = id(name);
        ArrayList<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        // Matches are counted per window, so n indexes within the first window from the top that
        // holds more than n matches. With one match in a dialog and three in the activity,
        // find(name, 1) returns the activity's second.
        for (int w = views.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            collect(views.get(w), v -> v.getId() == id && onScreen(v), found);
            if (found.size() > n) {
                return found.get(n);
            }
        }
        throw new AssertionError("no shown view " + name + "#" + n + " on screen:\n" + screen());
    }

    public View find(String name) {
        return find(name, 0);
    }

    /** The first shown view whose text is the given text, from the topmost window down. */
    public View findText(String text) {
        ArrayList<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        for (int w = views.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            // contentEquals compares characters only, so styled text still matches plain text.
            collect(views.get(w), v -> v instanceof TextView && onScreen(v) && text.contentEquals(((TextView) v).getText()), found);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new AssertionError("no shown text " + text + " on screen:\n" + screen());
    }

    private interface Match {
        boolean test(View v);
    }

    /**
     * False when no part of the view lies in its window's visible area, for example when it is
     * scrolled out of a list or has zero size.
     */
    private static boolean onScreen(View v) {
        return v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /**
     * Depth-first, with a parent before its children; a hidden view's whole subtree is skipped.
     * settle only uses it to visit views, passing a match that always returns false.
     */
    private static void collect(View v, Match match, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (match.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), match, out);
            }
        }
    }

    /** Clicks the view, or the clickable ancestor or list item holding it. */
    public void click(View v) {
        // Each level is checked for being clickable before its parent is checked for being an
        // AdapterView. A clickable child inside a list row therefore takes its own click rather
        // than the row's item click.
        View c = v;
        while (c != null) {
            if (c.isClickable() || c.hasOnClickListeners()) {
                c.performClick();
                settle();
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                // The row is clicked as the list's item at its position, so the list's item-click
                // listener runs.
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                settle();
                return;
            }
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        }
        // When no ancestor qualifies, the original view is clicked anyway.
        v.performClick();
        settle();
    }

    public void click(String name) {
        click(find(name));
    }

    public void type(String name, String text) {
        View v = find(name);
        ((EditText) v).setText(text);
        settle(500);
    }

    public void back() {
        View window = topWindow();
        Activity top = top();
        // A dialog or popup on top gets a back key down and up in its own window; otherwise the
        // activity's onBackPressed runs, and with no activity nothing happens but the settle.
        if (top != null && window != top.getWindow().getDecorView()) {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (top != null) {
            top.onBackPressed();
        }
        settle();
    }

    /** One step of the run command: type:id=text (text sms:<phone>: the last SMS code), click:id[#n], clicktext:text, back,
     * scroll, ime:id (the keyboard action key), wait[:ms]. */
    public void step(String step) {
        if (step.startsWith("type:")) {
            // Splitting with a limit of 2 lets the text itself contain '=';
            // type:phone=sms:13900000009 types the last code the server sent to that number.
            String[] kv = step.substring(5).split("=", 2);
            type(kv[0], kv[1].startsWith("sms:") ? ApiServer.lastSmsCode(kv[1].substring(4)) : kv[1]);
        } else if (step.startsWith("click:")) {
            // click:login#2 clicks the third shown view with id login.
            String[] parts = step.substring(6).split("#");
            click(find(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 0));
        } else if (step.startsWith("clicktext:")) {
            click(findText(step.substring(10)));
        } else if (step.equals("back")) {
            back();
        } else if (step.equals("scroll")) {
            scroll();
        } else if (step.startsWith("ime:")) {
            editorAction(step.substring(4));
        } else if (step.startsWith("wait")) {
            // wait:500 settles 500 ms, reading the number from index 5, just past "wait:"; a bare
            // wait settles 3 s.
            settle(step.contains(":") ? Long.parseLong(step.substring(5)) : 3000);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** The screen as a view tree: class, id, text and hint of each shown view, the topmost window last. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("== ").append(top == null ? "(no activity)" : top.getClass().getName()).append('\n');
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Output starts at the top activity's decor view, so the windows of covered activities are
        // left out; if the decor is not among the roots, indexOf gives -1 and max keeps every
        // window.
        int from = top == null ? 0 : Math.max(0, windows.indexOf(top.getWindow().getDecorView()));
        for (View root : windows.subList(from, windows.size())) {
            if (root.isShown()) {
                sb.append("-- window ").append(root.getClass().getSimpleName()).append('\n');
                tree(root, 1, sb);
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            sb.append("-- last toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    /**
     * Hidden or off-screen views are skipped along with their subtrees, and each level indents two
     * spaces. Groups are always printed so the nesting shows.
     */
    private static void tree(View v, int depth, StringBuilder sb) {
        if (!v.isShown() || !onScreen(v)) {
            return;
        }
        StringBuilder line = new StringBuilder();
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText() != null && t.getText().length() > 0) {
                line.append(" \"").append(t.getText()).append('"');
            }
            if (t.getHint() != null && t.getHint().length() > 0) {
                line.append(" hint=\"").append(t.getHint()).append('"');
            }
        }
        boolean leaf = !(v instanceof ViewGroup);
        // A leaf is printed only if it got an id name, text or hint. The class name comes first,
        // so an index above 0 means such a mark was added.
        if (!leaf || line.indexOf("#") > 0 || line.indexOf("\"") > 0) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(line).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                tree(g.getChildAt(i), depth + 1, sb);
            }
        }
    }

    /** Closes the windows (dialogs) a destroyed activity left open, as the system does with leaked windows. */
    private static void closeWindows(Activity a) {
        WindowManagerGlobal.getInstance().closeAll(a.getActivityToken(), a.getClass().getName(), "Activity");
    }

    /** Answers the last intent started outside the app (a system camera, say) as that app would, to the top activity. */
    public void answerOutside(int resultCode, Intent data) {
        // Needs at least one entry in outside; the result goes to the activity now on top, matched
        // by the intent in outside.
        shadowOf(top()).receiveResult(outside.get(outside.size() - 1), resultCode, data);
        settle();
    }

    /** Presses the keyboard's action key (search, done, ...) in the text field with this id. */
    public void editorAction(String name) {
        TextView field = (TextView) find(name);
        // IME_MASK_ACTION keeps only the action bits of imeOptions, so a field set to search plus
        // extra flags passes the search action alone.
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** Scrolls the biggest list on the top window down by half its height, as a swipe up would. */
    public void scroll() {
        List<View> lists = new ArrayList<>();
        collect(topWindow(), v -> v instanceof android.widget.AbsListView && onScreen(v), lists);
        View list = null;
        for (View v : lists) {
            // Keeps the tallest list; on a tie the one met first in the depth-first walk stays.
            list = list == null || v.getHeight() > list.getHeight() ? v : list;
        }
        if (list == null) {
            throw new AssertionError("no list to scroll on screen:\n" + screen());
        }
        ((android.widget.AbsListView) list).scrollListBy(list.getHeight() / 2);
        settle();
    }

    /** Runs the service the app last asked to start, as the phone would (created, then its start command); null if none. */
    public android.app.Service runStartedService() {
        // Takes one start request off the application's queue, so each request is run by a single
        // call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            // Creates the service, then delivers its start command with no flags and start id 1.
            android.app.Service service = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
            settle();
            return service;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
