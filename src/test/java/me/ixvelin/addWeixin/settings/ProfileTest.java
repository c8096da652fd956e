/*
 * Tests the profile page reached from settings. Rows are edited through dialogs or the
 * OccupationView and LocationView sub-pages, saved with right_txt, and then checked both through
 * serverUser and on the pages the app shows. Some tests prepare data first: one clears user 1003's
 * sex in serverState, and the album test fills and registers the Gallery provider. Both avatar
 * tests end in saveAndCheckUploadedAvatar, which downloads the uploaded icon and checks its size.
 * pickers and collect find the NumberPickers shown in the top window.
 */
package me.ixvelin.addWeixin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.ixvelin.addWeixin.activity.SelectPictureActivity;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.views.IndividualInfoView;
import me.ixvelin.addWeixin.views.LocationView;
import me.ixvelin.addWeixin.views.OccupationView;
import me.ixvelin.addWeixin.views.SystemSettingView;

/** Profile: user.edit.check decides the rows; name, occupation, place, birthday and avatar are saved by user.edit. */
public class ProfileTest extends SettingsBase {

    private void openProfile(String user) {
        openSettings(user);
        // 编辑资料 on the settings page must open IndividualInfoView.
        tap("编辑资料");
        page(IndividualInfoView.class);
    }

    @Test
    public void nameOccupationAndPlaceAreSavedAndShown() throws Exception {
        openProfile("1001");
        tap("昵称");
        app.type("edit", "大明");
        // confirm closes the name dialog; nothing reaches the server until right_txt.
        app.click("confirm");
        tap("职业");
        page(OccupationView.class);
        tap("金融");
        tap("所在地");
        page(LocationView.class);
        // Picking a province opens its city list; picking a city returns to the profile page,
        // where both are joined, as in 河北石家庄.
        tap("河北");
        tap("石家庄");
        page(IndividualInfoView.class);
        app.findText("河北石家庄");
        app.click("right_txt");
        assertEquals("修改成功", toast());
        // A successful save returns to the settings page.
        page(SystemSettingView.class);
        JSONObject me = serverUser("1001");
        assertEquals("大明", me.getString("name"));
        assertEquals("金融", me.getString("profession"));
        assertEquals("河北石家庄", me.getString("location"));
        // back goes to the user's home, which must already show the saved values.
        app.back();
        assertEquals("大明", text("user_name"));
        assertEquals("河北石家庄", text("user_city"));
        assertEquals("金融", text("user_professor"));
    }

    @Test
    public void backLeavesTheCityListThenThePickerAndAPlaceWithoutCitiesIsTakenAtOnce() throws Exception {
        openProfile("1001");
        tap("所在地");
        // left_image on the province list returns to the profile page without changing anything.
        app.click("left_image");
        page(IndividualInfoView.class);
        tap("所在地");
        tap("山西");
        app.findText("太原");
        // In a city list, left_image goes back to the province list, not to the profile page.
        app.click("left_image");
        page(LocationView.class);
        // 上海 has no city list, so picking it returns to the profile page at once.
        tap("上海");
        page(IndividualInfoView.class);
        app.findText("上海");
        app.click("right_txt");
        assertEquals("上海", serverUser("1001").getString("location"));
    }

    @Test
    public void rowsTheServerLocksDoNotChange() throws Exception {
        openProfile("1001");
        // User 1001's sex is locked: tapping it only shows a toast.
        tap("性别");
        assertEquals("性别不可修改", toast());
        tap("生日");
        // The birthday row opens no pickers for this user.
        assertTrue(pickers().isEmpty());
        tap("微信号");
        // ab! fails the WeChat ID format check, so the old value xiaoming_wx stays on the page and
        // on the server.
        app.type("edit", "ab!");
        app.click("confirm");
        assertEquals("您输入的微信号格式不对", toast());
        app.findText("xiaoming_wx");
        app.click("right_txt");
        page(SystemSettingView.class);
        assertEquals("xiaoming_wx", serverUser("1001").getString("wechat"));
    }

    @Test
    public void aBirthdayNotYetSetIsPickedAndSaved() throws Exception {
        openProfile("1003");
        tap("生日");
        // The pickers are found in year, month, day order.
        List<View> p = pickers();
        ((NumberPicker) p.get(0)).setValue(1995);
        ((NumberPicker) p.get(1)).setValue(6);
        ((NumberPicker) p.get(2)).setValue(15);
        tap("确定");
        app.findText("1995-06-15");
        app.click("right_txt");
        assertEquals("修改成功", toast());
        // Month 6 on the picker is month index 5 in GregorianCalendar, which counts from 0. The
        // server keeps seconds, hence the division by 1000, and the date uses the default time
        // zone.
        assertEquals(new GregorianCalendar(1995, 5, 15).getTimeInMillis() / 1000, serverUser("1003").getLongValue("birthday"));
    }

    @Test
    public void aSexNotYetSetIsPickedAndSaved() throws Exception {
        // Changes the server's stored users in place so that user 1003 starts with sex 0, before
        // the app loads the profile.
        for (Object u : serverState().getJSONArray("users")) {
            if ("1003".equals(((JSONObject) u).getString("id"))) {
                ((JSONObject) u).put("sex", 0);
            }
        }
        openProfile("1003");
        tap("性别");
        tap("女");
        tap("确定");
        app.click("right_txt");
        assertEquals("修改成功", toast());
        // Picking 女 is saved as sex 2.
        assertEquals(2, serverUser("1003").getIntValue("sex"));
    }

    @Test
    public void aPhotoFromTheCameraIsCompressedUploadedAndSaved() throws Exception {
        openProfile("1001");
        tap("头像");
        tap("拍照");
        // The last intent the app sent outside itself must be the camera request, carrying the
        // output URI.
        Intent camera = app.outside.get(app.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes an 800×600 JPEG where the camera would have saved the photo, then answers the
        // request with RESULT_OK.
        jpeg(photo.getPath(), 800, 600);
        app.answerOutside(Activity.RESULT_OK, null);
        saveAndCheckUploadedAvatar();
    }

    @Test
    public void aPictureFromTheAlbumMustBeAtLeast300Square() throws Exception {
        // Two album pictures: one 200×200, below the 300 minimum, and one 800×600.
        Gallery.rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        Gallery.rows.addRow(new Object[]{1, jpeg(CacheManager.photoDir + "small.jpg", 200, 200), "Camera"});
        Gallery.rows.addRow(new Object[]{2, jpeg(CacheManager.photoDir + "big.jpg", 800, 600), "Camera"});
        // Registers Gallery under the "media" authority, so the picker's media queries read these
        // rows.
        Robolectric.setupContentProvider(Gallery.class, "media");
        openProfile("1001");
        tap("头像");
        tap("本地相册");
        assertEquals(SelectPictureActivity.class, app.top().getClass());
        // Tapping the small picture is refused with a toast; tapping the big one returns to the
        // profile page.
        app.click(app.find("image", 0));
        assertEquals("请上传大于300*300图片", toast());
        app.click(app.find("image", 1));
        page(IndividualInfoView.class);
        saveAndCheckUploadedAvatar();
    }

    private void saveAndCheckUploadedAvatar() throws Exception {
        app.click("right_txt");
        // The save uploads the file first, so the test waits for the success toast.
        app.until(() -> "修改成功".equals(toast()));
        String icon = serverUser("1001").getJSONObject("icon").getString("url");
        assertTrue(icon, icon.contains("/files/"));
        byte[] uploaded = get(icon);
        Bitmap b = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // Both tests upload an 800×600 source, and it arrives scaled to 500×375: 800×0.625 = 500
        // and 600×0.625 = 375, keeping the 4:3 shape.
        assertEquals(500, b.getWidth());
        assertEquals(375, b.getHeight());
    }

    private static String jpeg(String path, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // An empty ARGB bitmap of the given size, compressed to JPEG at quality 90.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    /** The phone's media store, holding the pictures a test puts in it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the rows set by a test before registration are the ones every query returns.
         */
        static MatrixCursor rows;

        public boolean onCreate() { return true; }
        /**
         * Thumbnail queries get null; every other query gets the same cursor whatever its
         * projection or selection.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return u.getPath().contains("thumbnails") ? null : rows; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private List<View> pickers() {
        List<View> found = new ArrayList<>();
        collect(app.topWindow(), found);
        return found;
    }

    /**
     * Searches the view tree depth-first; a shown NumberPicker is collected without searching its
     * own children, and pickers that are not shown are skipped.
     */
    private static void collect(View v, List<View> out) {
        if (v instanceof NumberPicker && v.isShown()) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
