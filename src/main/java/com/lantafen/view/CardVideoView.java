/*
 * Video card that downloads a clip into a local cache file, then plays it in a scalable video
 * view. playState drives both the controls shown and what onResume and onPause do: 1 prepared and
 * paused, 2 downloading, 3 not yet prepared, 4 playing. prepareVideo either plays an existing
 * cached file or starts a download whose callbacks report progress and then play or reset. release
 * stops playback and cancels an unfinished download together with its partial file.
 */
package com.lantafen.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yqritc.scalable.ScalableVideoView;

import java.io.File;
import java.io.IOException;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.core.RequestRegistry;
import me.ixvelin.addWeixin.core.TaskCallback;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class CardVideoView extends RelativeLayout implements TaskCallback {



    private CacheableImageView coverImage;
    /**
     * Downloads the clip to localPath and reports back through the TaskCallback methods below.
     */
    private RequestRegistry videoDownloader;
    private ImageView playButton;
    private ImageView pauseButton;
    private TextView progressText;
    private String videoUrl;
    ScalableVideoView videoView;
    private String localPath;
    /**
     * Starts at 3 so the first onResume calls prepareVideo.
     */
    private int playState;
    /**
     * Cleared by onPause so a download that finishes while paused does not start playback.
     */
    private boolean autoPlay = true;

    public CardVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(getResources().getColor(R.color.black));
        progressText = (TextView)findViewById(R.id.progress);
        pauseButton = (ImageView) findViewById(R.id.pause);
        videoView = (ScalableVideoView)findViewById(R.id.videoview);
        coverImage = (CacheableImageView)findViewById(R.id.cover);
        playButton = (ImageView) findViewById(R.id.play);
        videoDownloader = new RequestRegistry();
        playState = 3;
        coverImage.setOnClickListener(new VideoPlayClickListener(this));
        videoView.setOnClickListener(new VideoToggleClickListener(this));
    }
    public void setVideoCover(String url){
        ImageItem item = new ImageItem(url);
        ImageLoader.getInstance().display(item, coverImage);
    }
    void setPlayState(int state){
        playState = state;
        // Only state 4 shows the video view; the others just toggle the cover, play, pause and
        // progress views.
        if(playState == 1){
            coverImage.setVisibility(GONE);
            playButton.setVisibility(VISIBLE);
            pauseButton.setVisibility(GONE);
        }else if(playState == 2){
            coverImage.setVisibility(VISIBLE);
            progressText.setVisibility(VISIBLE);
            pauseButton.setVisibility(GONE);
            playButton.setVisibility(GONE);
        }else if(playState == 3){
            coverImage.setVisibility(VISIBLE);
            playButton.setVisibility(VISIBLE);
            pauseButton.setVisibility(GONE);
            progressText.setVisibility(GONE);
        }else if(playState == 4){
            coverImage.setVisibility(GONE);
            playButton.setVisibility(GONE);
            pauseButton.setVisibility(GONE);
            progressText.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
        }
    }

    public void setVideoURI(String url){
        this.videoUrl = url;
        // The cache name is the MD5 of the URL plus a fixed suffix, so the same URL always maps to
        // the same file and a second showing reuses it.
        String fileName = StringUtil.md5((videoUrl+"video").getBytes()) + ".mp4";
        // setVideoURI must be called before prepareVideo, which reads this path.
        localPath = CacheManager.imageCacheDir+fileName;
    }

    final void prepareVideo(){
        // A download is already running, so a second call does nothing.
        if(playState == 2)return;
        File f = new File(localPath);
        // Files under 170 bytes are deleted and downloaded again.
        if(f.exists() && f.length() < 170){
            f.delete();
        }
        autoPlay = true;
        if(f.exists()){
            Logger.error("CardVideoView",">>>>视频存在>>>"+localPath);
            playLocalVideo();
        }else{
            videoDownloader.startRequest(videoUrl, localPath);
            // Progress is set to 0% at once, before the first onProgress arrives.
            videoDownloader.setListener(this);
            setPlayState(2);
            progressText.setText("0%");
        }

    }
    private void playLocalVideo(){
        progressText.setVisibility(GONE);
        pauseButton.setVisibility(GONE);
        try {
            videoView.setDataSource(getContext(), Uri.fromFile(new File(localPath)));
            videoView.setLooping(false);
            // Completion and prepared listeners are attached before prepareAsync, so the prepared
            // callback decides what happens next.
            videoView.mMediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            videoView.prepareAsync(new VideoPreparedListener(this));
        } catch (IOException e) {
            e.printStackTrace();
            // A file that fails to load is deleted so the next prepareVideo downloads it again.
            File f = new File(localPath);
            if(f.exists()){
                f.delete();
            }
            Logger.error("CardVideoView", ">>>>播放错误>>>");
        }
    }

    public void release(){
        if(videoView != null)
            videoView.release();
        // The view reference is dropped after release.
        videoView = null;
        // Only an unfinished download is cancelled, and its partial file is removed so it is not
        // mistaken for a cached clip.
        if(playState == 2){
            videoDownloader.cancelRequest(localPath);
            File f = new File(localPath);
            if(f.exists()){
                f.delete();
            }
        }
    }


    @Override
    public void onProgress(float progress) {
        Logger.error("CardVideoView", ">>>>"+progress);
        // Progress arrives as a fraction; 0.425 becomes 42% because the cast truncates.
        progressText.setText((int)(100 * progress)+"%");
    }

    @Override
    public void onResult(String result) {
        Logger.error("CardVideoView", ">>>>下载成功");
        // The state is set before the branch so a paused view shows as not prepared and the next
        // onResume finds the cached file.
        playState = 3;
        if(autoPlay)
            playLocalVideo();
        else
            setPlayState(3);
    }

    @Override
    public void onComplete() {
        // The partial file is removed and the view returns to state 3, so playing again restarts
        // the download.
        Logger.error("CardVideoView", ">>>>下载失败");
        progressText.setText("");
        File f = new File(localPath);
        if(f.exists()){
            f.delete();
        }
        setPlayState(3);
        // The context is cast to Activity for the toast, so this view must live in an activity.
        ToastUtil.showToast((Activity) getContext(),"视频加载失败");
    }

    public void onResume() {
        autoPlay = true;
        // Paused video resumes with center-crop scaling, an unprepared one starts loading, and a
        // running download keeps its progress display.
        if(playState == 1){
            videoView.setScalableType(com.yqritc.scalable.ScalableType.CENTER_CROP);
            videoView.start();
            setPlayState(4);
        }else if(playState == 3){
            prepareVideo();
        }else if(playState == 2){
            setPlayState(2);
        }

    }

    public void onPause() {
        autoPlay = false;
        // Only playing video is paused, moving it to state 1; a download keeps running in the
        // background.
        if(playState == 4){
            videoView.pause();
            setPlayState(1);
        }else if(playState == 2){
            setPlayState(2);
        }

    }


}
