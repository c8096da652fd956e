/*
 * Plays a preview of one video given in the launching intent as videoPath, with an optional
 * thumbPath. A remote URL plays from a cached file named by an MD5 hash, or else is downloaded
 * through RequestRegistry, whose onResult gives the path to the VideoView. A local path plays
 * directly. After preparation, PreparedListener wires the controller, and play clicks start a
 * ProgressTask whose ticks reach PreviewHandler; onPause pauses the video and ends that loop.
 */
package fentario.mchatcore.videotranslate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.camera.widget.PlaybackListener;
import me.ixvelin.addWeixin.camera.widget.VideoController;
import me.ixvelin.addWeixin.core.RequestRegistry;
import me.ixvelin.addWeixin.core.TaskCallback;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;

public class VideoPreviewActivity extends Activity implements PlaybackListener, TaskCallback {
    VideoController videoController;
    RelativeLayout previewLayout;
    ImageView thumbView;
    VideoView videoView;
    String thumbPath;
    private String videoPath;
    /**
     * What-code of the tick messages shared by ProgressTask and PreviewHandler.
     */
    int msgWhat = 1;
    /**
     * Loop condition for ProgressTask, set by startLoading and cleared by onPause.
     */
    boolean playing = false;
    /**
     * Set by PreparedListener; PreviewHandler ignores ticks until then.
     */
    boolean prepared = false;
    Handler handler = new PreviewHandler(this);
    private ProgressTask loadTask;
    private int videoWidth, videoHeight;
    private TextView cancelButton;

    public void startLoading() {
        playing = true;
        loadTask = new ProgressTask(this);
        loadTask.execute();
        if (thumbView != null) {
            thumbView.setVisibility(View.GONE);
        }

    }

    public void stopLoading() {
        // startLoading must have run first, since loadTask is only assigned there.
        loadTask.cancel(true);
    }
    
    @Override
    public void onProgress(final float val) {
    }

    @Override
    public void onComplete() {
        // Shows a "video failed to load" toast and does nothing else.
        Toast.makeText(this, "视频加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(String path) {
        // Receives the downloaded file path from RequestRegistry and gives it to the VideoView.
        videoView.setVideoPath(path);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        videoController = (VideoController) findViewById(R.id.video_control);
        previewLayout = (RelativeLayout) findViewById(R.id.preview_layout);
        cancelButton = (TextView) findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new BackClickListener(this));

        Intent intent = getIntent();
        this.videoPath = intent.getStringExtra("videoPath");
        this.thumbPath = intent.getStringExtra("thumbPath");
        Logger.warn("VideoPreviewActivity", "video height >> " + String.valueOf(videoHeight) + "; video Width >> "
                + String.valueOf(videoWidth));
        videoView = (VideoView) findViewById(R.id.preview_video);
        if (videoPath.startsWith("http")) {
            String name = videoPath;
            // The cache name is the MD5 of the URL followed by the text video, with .mp4 appended,
            // so each URL maps to one fixed file in the image cache directory.
            name = StringUtil.md5((name + "video").getBytes());
            name += ".mp4";
            String filePath = CacheManager.imageCacheDir + name;

            File file = new File(filePath);

            // drop an incomplete cached download
            if (file.exists() && file.length() < 170)
                file.delete();
            // A cached file of 170 bytes or more plays without any download.
            if (file.exists())

                videoView.setVideoPath(file.getAbsolutePath());

            else {
                downloader = new RequestRegistry();
                downloader.startRequest(videoPath, filePath);
                downloader.setListener(this);
            }

        } else {
            File file = new File(videoPath);
            // A missing local file shows a "video cannot play" toast and leaves the view without a
            // source.
            if (file.exists())
                videoView.setVideoPath(file.getAbsolutePath());
            else
                Toast.makeText(this, "视频无法播放", Toast.LENGTH_SHORT).show();

        }
        videoView.setOnPreparedListener(new PreparedListener(this));

    }

    private RequestRegistry downloader;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing playing ends the ProgressTask loop at its next check.
        videoView.pause();
        playing = false;

    }

}
