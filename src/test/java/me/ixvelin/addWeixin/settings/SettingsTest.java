/*
 * Robolectric tests that work the settings screen through inherited helpers (openSettings, tap,
 * page, text, app) for user "1001". The cache test writes files straight into the CacheManager
 * folders before opening settings, so the size label is computed from them. The offline test edits
 * the nickname first and only then removes the network, so just the save and the update check run
 * without it.
 */
package me.ixvelin.addWeixin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.ixvelin.addWeixin.activity.LoginActivity;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.views.IndividualInfoView;
import me.ixvelin.addWeixin.views.SystemSettingView;
import me.ixvelin.addWeixin.views.webview.CustomWebView;

/** The settings rows: links, clear cache, logout, and what happens offline. */
public class SettingsTest extends SettingsBase {

    @Test
    public void clearCacheShowsTheSizeAndEmptiesTheCache() throws Exception {
        // The tapped label 4.0MB is the 3 + 1 megabytes in imageCache and tmp, so the photo
        // folder's file is not counted in the size shown.
        File image = fill(CacheManager.imageCacheDir, 3), tmp = fill(CacheManager.tmpDir, 1);
        File photo = fill(CacheManager.photoDir, 1);
        openSettings("1001");
        tap("4.0MB");
        app.settle();
        app.findText("0M");
        assertFalse(image.exists());
        assertFalse(tmp.exists());
        assertTrue("only tmp and imageCache are emptied", photo.exists());
    }

    @Test
    public void linkRowsOpenTheConfiguredPagesInTheApp() {
        openSettings("1001");
        // Each row holds the label to tap, the page key passed to html(), and the expected title;
        // the agreement page's title is shorter than its row label.
        String[][] rows = {{"新手指南", "guide", "新手指南"}, {"金币提现", "shop", "金币提现"},
                {"联系我们", "contact", "联系我们"}, {"用户协议及用户条款", "agreement", "用户协议"}};
        for (String[] row : rows) {
            tap(row[0]);
            page(CustomWebView.class);
            assertEquals(row[2], text("title_txt"));
            assertEquals(html(row[1]), shadowOf(pageWebView()).getLastLoadedUrl());
            // Going back returns to settings, so the next row can be tapped from there.
            app.click("left_image");
            page(SystemSettingView.class);
        }
    }

    @Test
    public void logoutAsksFirstThenClearsTheLoginAndOpensLogin() {
        openSettings("1001");
        app.click("logout");
        app.findText("确定退出？");
        // Cancelling must leave the user logged in and on the settings page.
        app.click("cancel");
        page(SystemSettingView.class);
        assertTrue(UserManager.hasAuth());
        app.click("logout");
        app.click("confirm");
        assertEquals(LoginActivity.class, app.top().getClass());
        assertFalse(UserManager.hasAuth());
        assertNull(UserManager.getUserInfoJson());
        assertNull(PageManager.getInstance().getCurrentView());
        // Launching again must still land on LoginActivity once the login has been cleared.
        launch();
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    @Test
    public void offlineSavingAndCheckingForUpdatesOnlySaySo() throws Exception {
        openSettings("1001");
        tap("编辑资料");
        tap("昵称");
        app.type("edit", "大明");
        app.click("confirm");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection from this point on.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.click("right_txt");
        assertEquals("网络不可用，请检查网络连接", toast());
        page(IndividualInfoView.class);
        app.back();
        tap("检查更新");
        assertEquals("网络不可用，请检查网络连接", toast());
        // The top window being the activity's own decor view means no dialog was opened over it.
        assertEquals("no dialog", app.top().getWindow().getDecorView(), app.topWindow());
        // The server still has the old name, so the offline save sent nothing.
        assertEquals("小明", serverUser("1001").getString("name"));
    }

    private static File fill(String dir, int megabytes) throws Exception {
        // The nanoTime suffix keeps two fills of the same size from getting the same name.
        File f = new File(dir, "f" + megabytes + System.nanoTime());
        // The cache folder may not exist yet in a fresh test app.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 1048576 bytes is one MiB, so fill(dir, 3) writes 3,145,728 zero bytes.
            out.write(new byte[megabytes * 1048576]);
        }
        return f;
    }
}
