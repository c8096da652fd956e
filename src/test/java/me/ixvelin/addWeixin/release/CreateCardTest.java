package me.ixvelin.addWeixin.release;

import static me.ixvelin.addWeixin.release.DeviceMedia.photo;
import static me.ixvelin.addWeixin.release.DeviceMedia.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.SelectPictureActivity;
import me.ixvelin.addWeixin.activity.release.CreateCardActivity;
import me.ixvelin.addWeixin.core.UploadManager;
import me.ixvelin.addWeixin.image.CacheableImageView;

/** Job 12: choose a card type, add photos from the album or the camera, and publish the card. */
public class CreateCardTest extends AppTest {

    @Before
    public void media() {
        DeviceMedia.install();
    }

    /** Closes the gold tip the main page shows once in a while (misc.alert). */
    private void closeAlert() {
        try {
            app.click("cancel");
        } catch (AssertionError notShown) {
            // shown earlier in this run
        }
    }

    /** From the start, the feed's camera button and the type "美食" (tag 303). */
    private Activity openCreateScreen(String user) {
        launchLoggedIn(user);
        closeAlert();
        app.click("camera");
        app.click(app.findText("美食"));
        assertEquals(CreateCardActivity.class, app.top().getClass());
        assertEquals("美食", ((android.widget.TextView) app.find("title_txt")).getText().toString());
        return app.top();
    }

    /** Picks the first n photos of the album through the local album screen. */
    private void pickFromAlbum(int n) {
        app.click("addImageBtn");
        app.click(app.findText("本地相册"));
        assertEquals(SelectPictureActivity.class, app.top().getClass());
        for (int i = 0; i < n; i++) {
            app.click(app.find("image", i));
        }
        app.click("right_txt");
    }

    /** The tiles UploadShowImageView shows: {photos or video thumbnails, all tiles}. */
    private int[] tiles() {
        int shown = 0;
        int all = 0;
        ViewGroup media = (ViewGroup) app.find("content");
        for (int r = 0; r < media.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) media.getChildAt(r);
            all += row.getChildCount();
            for (int i = 0; i < row.getChildCount(); i++) {
                shown += ((ViewGroup) row.getChildAt(i)).getChildAt(0) instanceof CacheableImageView ? 1 : 0;
            }
        }
        return new int[] {shown, all};
    }

    /** Swipes the page's card list to its end and back until the top of the card with this text shows. */
    static void showCard(me.ixvelin.addWeixin.AppDriver app, String text) {
        View v = app.find("pull_list_layout");
        while (!(v instanceof android.widget.AbsListView)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        android.widget.AbsListView list = (android.widget.AbsListView) v;
        list.setSelection(list.getCount() - 1);
        app.settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty() && list.getChildAt(i).getTop() < 0) {
                list.scrollListBy(list.getChildAt(i).getTop());
                app.settle();
            }
        }
        app.findText(text);
    }

    private static JSONObject card(Activity create) throws Exception {
        JSONObject result = JSON.parseObject(shadowOf(create).getResultIntent().getStringExtra("resultJson"));
        return server("feed.get&id=" + result.getString("id")).getJSONObject("info");
    }

    @Test
    public void photosFromTheAlbumArePublishedAsANewCardInTheFeedAndOnTheHome() throws Exception {
        photo("a.png", 400, 400);
        photo("b.png", 640, 480);
        Activity create = openCreateScreen("1001");
        app.type("edit", "今天做了红烧肉");
        pickFromAlbum(2);
        assertEquals(2, tiles()[0]);
        assertEquals(3, tiles()[1]);
        app.click("right_txt");
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JSONObject card = card(create);
        assertEquals("今天做了红烧肉", card.getString("desc"));
        assertEquals("303", card.getJSONObject("tag").getString("id"));
        JSONArray images = card.getJSONArray("item");
        assertEquals(2, images.size());
        assertTrue(images.getJSONObject(0).getString("url").startsWith("http://127.0.0.1"));
        assertEquals("今天做了红烧肉", ((android.widget.TextView) app.find("desc")).getText().toString());
        app.click("user_head");
        showCard(app, "今天做了红烧肉");
    }

    @Test
    public void aPhotoFromTheCameraMakesTheFirstCardWhichReturnsItsGold() throws Exception {
        Activity create = openCreateScreen("1004");
        app.click("addImageBtn");
        app.click(app.findText("拍照"));
        Intent capture = app.outside.get(app.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        DeviceMedia.png(new java.io.File(out.getPath()), 800, 600);
        app.answerOutside(Activity.RESULT_OK, null);
        assertEquals(1, tiles()[0]);
        app.click("right_txt");
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals(1, card(create).getJSONArray("item").size());
        String gold = shadowOf(create).getResultIntent().getStringExtra("goldStr");
        assertTrue(gold, JSON.parseObject(gold).getString("message").contains("发布第一张卡片"));
    }

    @Test
    public void theAlbumTakesAtMostSixPhotosOfAtLeast300pxAndPhotosShutOutVideo() throws Exception {
        photo("small.png", 200, 200);
        for (int i = 0; i < 7; i++) {
            photo("p" + i + ".png", 300, 300);
        }
        openCreateScreen("1001");
        app.click("addImageBtn");
        app.click(app.findText("本地相册"));
        app.click(app.find("image", 0));
        assertEquals("请上传大于300*300图片", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i <= 7; i++) {
            app.click(app.find("image", i));
        }
        assertEquals("最多能选择6张图片", ShadowToast.getTextOfLatestToast());
        app.findText("完成(6/6)");
        app.click("right_txt");
        assertEquals(6, tiles()[0]);
        assertEquals(6, tiles()[1]);
        assertFalse(app.find("content").getRootView().findViewById(app.id("addVideoBtn")).isShown());
    }

    @Test
    public void textOver800OrWithoutMediaIsRefusedAndAnAccountLikeTextIsWarnedFirst() throws Exception {
        photo("a.png", 400, 400);
        openCreateScreen("1001");
        int cards = server("recommend.get&cityName=").getJSONObject("info").getIntValue("num");
        app.type("edit", "只有文字");
        app.click("right_txt");
        assertEquals("请添加图片或者视频～～", ShadowToast.getTextOfLatestToast());
        pickFromAlbum(1);
        app.type("edit", "长".repeat(801));
        app.click("right_txt");
        assertEquals("亲，内容超过限制了!", ShadowToast.getTextOfLatestToast());
        app.type("edit", "加我微信abc12345");
        app.click("right_txt");
        app.findText("请不要在文字中泄露你的微信和QQ号，违规者会被封号处理");
        app.click("cancel");
        assertEquals(cards, server("recommend.get&cityName=").getJSONObject("info").getIntValue("num"));
        app.click("right_txt");
        app.click("confirm");
        assertEquals(cards + 1, server("recommend.get&cityName=").getJSONObject("info").getIntValue("num"));
    }

    @Test
    public void cancellingTheUploadSendsNoCardAndPublishingAgainDoes() throws Exception {
        photo("a.png", 400, 400);
        openCreateScreen("1001");
        app.type("edit", "取消再发");
        pickFromAlbum(1);
        int cards = server("recommend.get&cityName=").getJSONObject("info").getIntValue("num");
        app.find("right_txt").performClick();
        while (!UploadManager.getInstance().isUploading()) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        app.click("btnCancel");
        app.settle();
        assertEquals(CreateCardActivity.class, app.top().getClass());
        assertEquals(cards, server("recommend.get&cityName=").getJSONObject("info").getIntValue("num"));
        app.click("right_txt");
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals(cards + 1, server("recommend.get&cityName=").getJSONObject("info").getIntValue("num"));
    }

    @Test
    public void theTagPageCameraAndAFeedAddLinkOpenTheCreateScreenForTheirTag() {
        launchLoggedIn("1001");
        closeAlert();
        app.click(app.findText("#旅行"));
        app.click("camera");
        assertEquals(CreateCardActivity.class, app.top().getClass());
        assertEquals("旅行", ((android.widget.TextView) app.find("title_txt")).getText().toString());
        assertEquals("301", app.top().getIntent().getStringExtra("tid"));
        app.click("left_image");
        app.top().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("hujia://?method=feed.add&id=302&tagName=yinyue")));
        app.settle();
        assertEquals(CreateCardActivity.class, app.top().getClass());
        assertEquals("302", app.top().getIntent().getStringExtra("tid"));
        assertEquals("yinyue", ((android.widget.TextView) app.find("title_txt")).getText().toString());
    }
}
