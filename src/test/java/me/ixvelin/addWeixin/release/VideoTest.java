package me.ixvelin.addWeixin.release;

import static me.ixvelin.addWeixin.release.DeviceMedia.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import fentario.mchatcore.videotranslate.VideoPreviewActivity;
import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.SelectVideoActivity;
import me.ixvelin.addWeixin.activity.release.CreateCardActivity;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.camera.RecorderActivity;

/** Jobs 14 and 14b: a video for a new card, recorded with the camera or picked from the album (and transcoded). */
public class VideoTest extends AppTest {

    /**
     * Robolectric's surface view, but with the surface a phone has once the view is on screen (the camera preview
     * needs it); for the recorder only, as Robolectric's video view has a shadow of its own.
     */
    @Implements(SurfaceView.class)
    public static class ReadySurfaceView extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface();

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Implementation
        @Override
        protected void onAttachedToWindow() {
            for (SurfaceHolder.Callback c : holder.getCallbacks()) {
                c.surfaceCreated(holder);
            }
        }
    }

    @Before
    public void device() {
        DeviceMedia.install();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    private Activity openVideoChoice(String choice) {
        launchLoggedIn("1001");
        try {
            app.click("cancel");
        } catch (AssertionError notShown) {
            // the gold tip was shown earlier in this run
        }
        app.click("camera");
        app.click(app.findText("美食"));
        Activity create = app.top();
        app.click("addVideoBtn");
        app.click(app.findText(choice));
        return create;
    }

    /** Taps the n-th video of the picker's grid. */
    private void pickVideo(int n) {
        assertEquals(SelectVideoActivity.class, app.top().getClass());
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.widget.ListView) app.find("list")).getChildAt(n / 3);
        app.click(row.getChildAt(n % 3));
    }

    private void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    /** The create screen's video tile: {its children (thumbnail, delete, play), tiles in all}. */
    private android.view.ViewGroup videoTile() {
        android.view.ViewGroup media = (android.view.ViewGroup) app.find("content");
        android.view.ViewGroup row = (android.view.ViewGroup) media.getChildAt(0);
        assertEquals(1, media.getChildCount() * row.getChildCount());
        return (android.view.ViewGroup) row.getChildAt(0);
    }

    /** Holds the record button for the given real time after the 500 ms start delay, then lets go. */
    private void hold(long millis) throws Exception {
        View button = app.find("start_recorder");
        touch(button, MotionEvent.ACTION_DOWN);
        app.settle(600);
        assertFalse(app.find("btnCancel").getRootView().findViewById(app.id("switch_camera")).isShown());
        Thread.sleep(millis);
        touch(button, MotionEvent.ACTION_UP);
        app.settle();
    }

    @Test
    @Config(shadows = ReadySurfaceView.class)
    public void aTakeOfMoreThan3sWithEitherCameraIsSavedToTheCreateScreenAfterRetakeAndCancel() throws Exception {
        openVideoChoice("从摄像头拍摄");
        app.click("btnCancel");
        assertEquals(CreateCardActivity.class, app.top().getClass());
        app.find("addVideoBtn");
        app.click("addVideoBtn");
        app.click(app.findText("从摄像头拍摄"));
        assertEquals(RecorderActivity.class, app.top().getClass());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        app.click("switch_camera");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        hold(0);
        assertEquals("至少录制3秒视频", ShadowToast.getTextOfLatestToast());
        app.find("switch_camera");
        hold(3200);
        app.click(app.findText("重新拍"));
        assertEquals(RecorderActivity.class, app.top().getClass());
        hold(3200);
        app.click(app.findText("保存"));
        assertEquals(CreateCardActivity.class, app.top().getClass());
        assertEquals(3, videoTile().getChildCount());
        assertFalse(app.find("content").getRootView().findViewById(app.id("addImageBtn")).isShown());
    }

    @Test
    public void aShortMp4FromTheAlbumIsPreviewedAndPublishedWithItsThumbnail() throws Exception {
        String path = DeviceMedia.video("clip.mp4", "video/mp4", 10000);
        Activity create = openVideoChoice("从相册中选择");
        pickVideo(0);
        assertEquals(CreateCardActivity.class, app.top().getClass());
        app.click(videoTile().getChildAt(2));
        assertEquals(VideoPreviewActivity.class, app.top().getClass());
        assertEquals(path, app.top().getIntent().getStringExtra("videoPath"));
        app.click("btnCancel");
        assertEquals(CreateCardActivity.class, app.top().getClass());
        app.type("edit", "弹一首");
        app.click("right_txt");
        assertEquals(MainActivity.class, app.top().getClass());
        JSONObject result = JSON.parseObject(shadowOf(create).getResultIntent().getStringExtra("resultJson"));
        JSONObject card = server("feed.get&id=" + result.getString("id")).getJSONObject("info");
        assertEquals("弹一首", card.getString("desc"));
        String video = card.getJSONObject("video").getString("url");
        assertTrue(video, video.startsWith("http://127.0.0.1"));
        try (java.io.InputStream in = new java.net.URL(video).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), in.readAllBytes());
        }
        assertTrue(card.getJSONObject("video").getJSONObject("icon").getString("url").startsWith("http://127.0.0.1"));
    }

    @Test
    public void aLongOrNonMp4VideoIsTranscodedNativelyButNothingHandsTheResultBack() throws Exception {
        String path = DeviceMedia.video("long.avi", "video/avi", 60000);
        openVideoChoice("从相册中选择");
        pickVideo(0);
        File target = new File(CacheManager.videoDir + "targetVideo.mp4");
        app.until(() -> target.length() == new File(path).length());
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), Files.readAllBytes(target.toPath()));
        app.settle(5000);
        assertEquals(SelectVideoActivity.class, app.top().getClass());
        app.findText("请稍候...");
        app.back();
        app.back();
        assertEquals(CreateCardActivity.class, app.top().getClass());
        app.find("addVideoBtn");
    }
}
