/*
 * Covers adding a video to a new card, either recorded in RecorderActivity or picked in
 * SelectVideoActivity. The flow ends on CreateCardActivity's single video tile or with the card
 * published. Three Robolectric shadows change the platform: ReadySurfaceView supplies a surface
 * and fires surfaceCreated on attach, BusyRecorder makes start throw, and SlowStop blocks stop on
 * latches that the test releases. The @Before method registers a back camera and a front camera as
 * ids 0 and 1. DeviceMedia writes the album files and media-store rows before the picker opens.
 */
package me.ixvelin.addWeixin.release;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import fentario.mchatcore.videotranslate.VideoPreviewActivity;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.SelectVideoActivity;
import me.ixvelin.addWeixin.activity.release.CreateCardActivity;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.camera.RecorderActivity;

/** A card's video, recorded with the camera or picked from the album (and transcoded). */
public class VideoTest extends ReleaseTest {

    /**
     * Robolectric's surface view with the surface a phone has once the view is on screen (the camera preview needs
     * it); for the recorder only, as Robolectric's video view has a shadow of its own.
     */
    @Implements(SurfaceView.class)
    public static class ReadySurfaceView extends ShadowSurfaceView {
        /**
         * One holder per shadow is returned from every getHolder call, so the callbacks the app
         * adds are the ones fired on attach.
         */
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
            // Without this surfaceCreated call, no callback learns that the surface exists, and
            // the camera preview never starts.
            for (SurfaceHolder.Callback c : holder.getCallbacks()) {
                c.surfaceCreated(holder);
            }
        }
    }

    /** A media recorder that the camera refuses to start (camera busy). */
    @Implements(MediaRecorder.class)
    public static class BusyRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Throwing here makes the app show 拍摄功能暂时不能使用 and keeps the recorder screen without a
            // take.
            throw new IllegalStateException("camera busy");
        }
    }

    /** A recorder whose stop takes until the test lets it end, as a slow phone's may. */
    @Implements(MediaRecorder.class)
    public static class SlowStop extends ShadowMediaRecorder {
        /**
         * The latches are static so the shadow and the test share them. leaveMidTake creates fresh
         * ones before each take because a CountDownLatch cannot be reset.
         */
        static CountDownLatch stopping;
        static CountDownLatch stopped;
        static Thread stopper;

        @Implementation
        @Override
        protected void stop() {
            // Records the thread that called stop, so the test can join it and know that stop has
            // returned.
            stopper = Thread.currentThread();
            // Signals that stop was reached, then blocks until the test counts down stopped; an
            // interrupt is rethrown unchecked.
            stopping.countDown();
            try {
                stopped.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Before
    public void cameras() {
        // Facing 0 is registered as back and facing 1 as front, which matches
        // getLastOpenedCameraId returning 0 and then 1 after the switch.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    private Activity openVideoChoice(String choice) {
        Activity create = openCreateScreen("1001");
        app.click("addVideoBtn");
        app.click(app.findText(choice));
        return create;
    }

    /** Taps the n-th video of the picker's grid (its cells show only a thumbnail). */
    private void pickVideo(int n) {
        assertEquals(SelectVideoActivity.class, app.top().getClass());
        // The grid holds three videos per row: n / 3 picks the row and n % 3 the cell, so n = 4
        // taps row 1, cell 1.
        app.click(((ViewGroup) ((ListView) app.find("list")).getChildAt(n / 3)).getChildAt(n % 3));
    }

    /** The create screen's only tile, a video: thumbnail, delete badge and play button. */
    private ViewGroup videoTile() {
        assertEquals(1, tiles().size());
        // The three children are the thumbnail, the delete badge and the play button; index 2, the
        // play button, opens the preview.
        assertEquals(3, tiles().get(0).getChildCount());
        return tiles().get(0);
    }

    private static void touch(View v, int action) {
        // The touch lands at (9, 9) inside the view, with its down time and event time both set to
        // now.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 9, 9, 0));
    }

    /** Holds the record button (recording starts after 500 ms) for that much more real time, then lets go. */
    private void hold(long millis) throws Exception {
        View button = app.find("start_recorder");
        touch(button, MotionEvent.ACTION_DOWN);
        // The 600 ms settle passes the 500 ms delay, so recording has started and switch_camera is
        // hidden.
        app.settle(600);
        assertFalse(shown("switch_camera"));
        // The sleep adds real time to the hold: 3200 ms clears the 3 s minimum, while 0 ms leaves
        // a take that is too short.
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
        app.click("addVideoBtn");
        app.click(app.findText("从摄像头拍摄"));
        assertEquals(RecorderActivity.class, app.top().getClass());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        app.click("switch_camera");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // With no extra time, the take falls under 3 s, so no take is offered and the toast asks
        // for at least 3 s.
        hold(0);
        assertEquals("至少录制3秒视频", ShadowToast.getTextOfLatestToast());
        app.find("switch_camera");
        hold(3200);
        // Retake goes back to the recorder, and the second take is the one saved.
        app.click(app.findText("重新拍"));
        assertEquals(RecorderActivity.class, app.top().getClass());
        hold(3200);
        app.click(app.findText("保存"));
        assertEquals(CreateCardActivity.class, app.top().getClass());
        videoTile();
        // One video fills the card, so both add buttons hide.
        assertFalse(shown("addImageBtn") || shown("addVideoBtn"));
    }

    @Test
    public void aShortMp4FromTheAlbumIsPreviewedAndPublishedWithItsThumbnail() throws Exception {
        // The clip is a 10 s mp4, which the test expects to be used as it is; path is the file the
        // album row points to.
        String path = DeviceMedia.video("clip.mp4", "video/mp4", 10000);
        Activity create = openVideoChoice("从相册中选择");
        pickVideo(0);
        app.click(videoTile().getChildAt(2));
        assertEquals(VideoPreviewActivity.class, app.top().getClass());
        assertEquals(path, app.top().getIntent().getStringExtra("videoPath"));
        app.click("btnCancel");
        app.type("edit", "弹一首");
        app.click("right_txt");
        assertEquals(MainActivity.class, app.top().getClass());
        JSONObject card = published(create);
        assertEquals("弹一首", card.getString("desc"));
        // The uploaded video, read back from its server url, must equal the source file byte for
        // byte.
        try (InputStream in = new URL(card.getJSONObject("video").getString("url")).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), in.readAllBytes());
        }
        // Opening the thumbnail's url only checks that the icon was uploaded; openStream throws if
        // it cannot be fetched.
        new URL(card.getJSONObject("video").getJSONObject("icon").getString("url")).openStream().close();
    }

    @Test
    public void aLongOrNonMp4VideoIsTranscodedNativelyButNothingHandsTheResultBack() throws Exception {
        String path = DeviceMedia.video("long.avi", "video/avi", 60000);
        openVideoChoice("从相册中选择");
        pickVideo(0);
        File target = new File(CacheManager.videoDir + "targetVideo.mp4");
        // Waits until the transcoder's output reaches the source's length. In this setup the
        // output is a byte-for-byte copy.
        app.until(() -> target.length() == new File(path).length());
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), Files.readAllBytes(target.toPath()));
        // Five seconds later the picker still shows its waiting text, and two backs return to the
        // create screen with its add button.
        app.settle(5000);
        assertEquals(SelectVideoActivity.class, app.top().getClass());
        app.findText("请稍候...");
        app.back();
        app.back();
        assertEquals(CreateCardActivity.class, app.top().getClass());
        app.find("addVideoBtn");
    }

    /** Records for that much more real time and leaves the screen; the take's stop ends only after the screen is gone. */
    private void leaveMidTake(long millis) throws Exception {
        SlowStop.stopping = new CountDownLatch(1);
        SlowStop.stopped = new CountDownLatch(1);
        openVideoChoice("从摄像头拍摄");
        touch(app.find("start_recorder"), MotionEvent.ACTION_DOWN);
        app.settle(600);
        Thread.sleep(millis);
        // Leaving the screen mid-take leads to stop on some thread. The test waits for stopping,
        // releases stopped and joins stopper, so stop has returned before the screen is checked.
        app.back();
        SlowStop.stopping.await();
        SlowStop.stopped.countDown();
        SlowStop.stopper.join();
        app.settle();
        assertEquals(CreateCardActivity.class, app.top().getClass());
    }

    @Test
    @Config(shadows = {ReadySurfaceView.class, SlowStop.class})
    public void leavingTheRecorderMidTakeEndsTheTake() throws Exception {
        // No extra time leaves the take under 3 s, so the toast appears even though the screen was
        // left.
        leaveMidTake(0);
        assertEquals("至少录制3秒视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = {ReadySurfaceView.class, SlowStop.class})
    public void leavingTheRecorderAfter3sOffersNoSaveOnTheScreenLeft() throws Exception {
        // A take of more than 3 s also offers no save on the screen that remains.
        leaveMidTake(3200);
        assertFalse(app.screen().contains("保存"));
    }

    @Test
    @Config(shadows = {ReadySurfaceView.class, BusyRecorder.class})
    public void aRecorderThatCannotStartSaysSoAndOffersNoTake() throws Exception {
        openVideoChoice("从摄像头拍摄");
        View button = app.find("start_recorder");
        touch(button, MotionEvent.ACTION_DOWN);
        // BusyRecorder's start throws once the 500 ms delay has passed, which the 600 ms settle
        // covers.
        app.settle(600);
        assertEquals("拍摄功能暂时不能使用", ShadowToast.getTextOfLatestToast());
        Thread.sleep(3200);
        touch(button, MotionEvent.ACTION_UP);
        app.settle();
        assertEquals(RecorderActivity.class, app.top().getClass());
        assertFalse(app.screen().contains("保存"));
    }

    @Test
    public void aVideoWhoseNameHasNoExtensionIsListedAndPicked() throws Exception {
        File f = DeviceMedia.album("clip");
        // The file has no extension and holds 10000 bytes, ten characters repeated 1000 times; its
        // media-store row declares it an mp4.
        Files.write(f.toPath(), "video clip".repeat(1000).getBytes());
        DeviceMedia.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA, f.getPath(),
                MediaStore.Video.Media.TITLE, "clip", MediaStore.Video.Media.MIME_TYPE, "video/mp4",
                MediaStore.Video.Media.DURATION, 10000, MediaStore.Video.Media.SIZE, f.length(),
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Camera");
        openVideoChoice("从相册中选择");
        pickVideo(0);
        assertEquals(CreateCardActivity.class, app.top().getClass());
        videoTile();
    }
}
