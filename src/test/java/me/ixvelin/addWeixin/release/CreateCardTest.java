/*
 * Checks the card-creation screen, from adding media to publishing. photo() places images of given
 * sizes in the device album. pickFromAlbum opens the album, clicks the first n images and
 * confirms. Publishing with right_txt returns to MainActivity, and published(create) gives the
 * card the server received. The tests cover album and camera photos, the size and count limits,
 * text checks and the account warning, cancelling an upload, and the tag pages and links that open
 * the screen.
 */
package me.ixvelin.addWeixin.release;

import static me.ixvelin.addWeixin.release.DeviceMedia.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.SelectPictureActivity;
import me.ixvelin.addWeixin.activity.release.CreateCardActivity;
import me.ixvelin.addWeixin.core.UploadManager;

/** Choose a card type, add photos from the album or the camera, and publish the card. */
public class CreateCardTest extends ReleaseTest {

    private void openAlbum() {
        app.click("addImageBtn");
        app.click(app.findText("本地相册"));
        assertEquals(SelectPictureActivity.class, app.top().getClass());
    }

    /** Picks the first n photos of the album. */
    private void pickFromAlbum(int n) {
        openAlbum();
        for (int i = 0; i < n; i++) {
            app.click(app.find("image", i));
        }
        // right_txt ends the selection and returns the chosen photos to the create screen.
        app.click("right_txt");
    }

    @Test
    public void photosFromTheAlbumArePublishedAsANewCardInTheFeedAndOnTheHome() throws Exception {
        photo("a.png", 400, 400);
        photo("b.png", 640, 480);
        Activity create = openCreateScreen("1001");
        app.type("edit", "今天做了红烧肉");
        pickFromAlbum(2);
        // Two photos give three tiles, and neither add button is shown any more.
        assertEquals(3, tiles().size());
        assertFalse(shown("addImageBtn") || shown("addVideoBtn"));
        app.click("right_txt");
        assertEquals(MainActivity.class, app.top().getClass());
        JSONObject card = published(create);
        assertEquals("今天做了红烧肉", card.getString("desc"));
        assertEquals("303", card.getJSONObject("tag").getString("id"));
        JSONArray images = card.getJSONArray("item");
        assertEquals(2, images.size());
        // Uploaded image URLs point at the local server.
        assertTrue(images.getJSONObject(1).getString("url").startsWith("http://127.0.0.1"));
        assertEquals("今天做了红烧肉", text("desc"));
        app.click("user_head");
        // The new card is also found on the author's home.
        showCard("今天做了红烧肉");
    }

    @Test
    public void aPhotoFromTheSystemCameraMakesAFirstCardWhoseGoldComesBack() throws Exception {
        Activity create = openCreateScreen("1004");
        app.click("addImageBtn");
        app.click(app.findText("拍照"));
        // The newest outgoing intent is the camera request.
        Intent capture = app.outside.get(app.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Writes an 800x600 image where the request asked for the output, then answers RESULT_OK
        // as a camera would.
        DeviceMedia.png(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 800, 600);
        app.answerOutside(Activity.RESULT_OK, null);
        assertEquals(2, tiles().size());
        app.click("right_txt");
        assertEquals(1, published(create).getJSONArray("item").size());
        // User 1004's first card earns a gold message, which comes back in the result intent's
        // goldStr JSON.
        String gold = shadowOf(create).getResultIntent().getStringExtra("goldStr");
        assertTrue(gold, JSON.parseObject(gold).getString("message").contains("发布第一张卡片"));
    }

    @Test
    public void theAlbumTakesSixPhotosOfAtLeast300pxAndSixLeaveNoAddTile() throws Exception {
        // The 200x200 image at index 0 is refused, while 300x300 images pass, so exactly 300 is
        // enough.
        photo("small.png", 200, 200);
        for (int i = 0; i < 7; i++) {
            photo("p" + i + ".png", 300, 300);
        }
        openCreateScreen("1001");
        openAlbum();
        app.click(app.find("image", 0));
        assertEquals("请上传大于300*300图片", ShadowToast.getTextOfLatestToast());
        // Seven clicks on accepted images: six are taken and the seventh is refused with the limit
        // toast.
        for (int i = 1; i <= 7; i++) {
            app.click(app.find("image", i));
        }
        assertEquals("最多能选择6张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(6/6)", text("right_txt"));
        app.click("right_txt");
        assertEquals(6, tiles().size());
        // Six photos give six tiles and no extra one, and the last tile holds two children.
        assertEquals(2, tiles().get(5).getChildCount());
    }

    @Test
    public void textOver800OrWithoutMediaIsRefusedAndAnAccountLikeTextIsWarnedFirst() throws Exception {
        photo("a.png", 400, 400);
        openCreateScreen("1001");
        int cards = cardsInTheFeed();
        app.type("edit", "只有文字");
        app.click("right_txt");
        assertEquals("请添加图片或者视频～～", ShadowToast.getTextOfLatestToast());
        pickFromAlbum(1);
        // 801 characters go over the limit and are refused.
        app.type("edit", "长".repeat(801));
        app.click("right_txt");
        assertEquals("亲，内容超过限制了!", ShadowToast.getTextOfLatestToast());
        // Account-like text opens a warning. Cancel publishes nothing, and confirm publishes one
        // card.
        app.type("edit", "加我微信abc12345");
        app.click("right_txt");
        app.findText("请不要在文字中泄露你的微信和QQ号，违规者会被封号处理");
        app.click("cancel");
        assertEquals(cards, cardsInTheFeed());
        app.click("right_txt");
        app.click("confirm");
        assertEquals(cards + 1, cardsInTheFeed());
    }

    @Test
    public void cancellingTheUploadSendsNoCardAndPublishingAgainDoes() throws Exception {
        photo("a.png", 400, 400);
        openCreateScreen("1001");
        pickFromAlbum(1);
        int cards = cardsInTheFeed();
        // performClick skips the driver's settle, so the upload is still running. The loop runs
        // the looper in small steps until it has started.
        app.find("right_txt").performClick();
        while (!UploadManager.getInstance().isUploading()) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cancelling the upload keeps the create screen open and adds no card. Publishing again
        // then succeeds.
        app.click("btnCancel");
        app.settle();
        assertEquals(CreateCardActivity.class, app.top().getClass());
        assertEquals(cards, cardsInTheFeed());
        app.click("right_txt");
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals(cards + 1, cardsInTheFeed());
    }

    @Test
    public void theTagPageCameraAndAFeedAddLinkOpenTheCreateScreenForTheirTag() {
        start("1001");
        app.click(app.findText("#旅行"));
        // The camera on the #旅行 tag page opens the screen with tid 301 and that tag's title.
        app.click("camera");
        assertEquals(CreateCardActivity.class, app.top().getClass());
        assertEquals("旅行", text("title_txt"));
        assertEquals("301", app.top().getIntent().getStringExtra("tid"));
        app.click("left_image");
        // The feed.add link passes id and tagName, which become tid 302 and the title "music".
        app.top().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("hujia://?method=feed.add&id=302&tagName=music")));
        app.settle();
        assertEquals(CreateCardActivity.class, app.top().getClass());
        assertEquals("302", app.top().getIntent().getStringExtra("tid"));
        assertEquals("music", text("title_txt"));
    }
}
