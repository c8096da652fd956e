/*
 * Playback bar for a VideoView that shows elapsed and total time, a seek bar in whole seconds and
 * a play button. onFinishInflate finds the child views and builds the shared formatter, so
 * setVideoView and refresh work only after inflation. setVideoView reads the duration once, and
 * the owner calls refresh to move the elapsed time and the seek bar.
 */
package me.ixvelin.addWeixin.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Formatter;
import java.util.Locale;

import me.ixvelin.addWeixin.R;

public class VideoController extends RelativeLayout{
    private VideoView videoView;
    private ImageView playButton;
    private PlaybackListener playbackListener;
    private TextView startTimeView ,endTimeView;
    private SeekBar seekBar;
    private int duration = 0;
    private StringBuilder timeBuilder;
    private Formatter formatter;
    public VideoController(Context context) {
        super(context);
    }

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Formats milliseconds as MM:SS, or as H:MM:SS once an hour is reached, dropping the leftover
     * milliseconds. 3725000 ms gives 1:02:05 and 65999 ms gives 01:05. The builder is cleared
     * first because the Formatter appends to it.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        timeBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
    private void updateTime(){
        if (startTimeView!=null&&videoView!=null)
            startTimeView.setText(
                    formatTime(videoView.getCurrentPosition()));
    }
    /**
     * Progress is set in seconds to match the maximum set in setVideoView, and both views are
     * null-checked because refresh can run before setVideoView.
     */
    private void updateProgress(){
        if (seekBar!=null&&videoView!=null)
        seekBar.setProgress(videoView.getCurrentPosition()/1000);
    }
    public void refresh(){
        updateTime();
        updateProgress();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playButton = (ImageView) findViewById(R.id.playBtn);

        startTimeView= (TextView) findViewById(R.id.start_time);
        endTimeView = (TextView) findViewById(R.id.end_time);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        timeBuilder = new StringBuilder();
        formatter = new Formatter(timeBuilder, Locale.getDefault());
        startTimeView.setText("00:00");
        endTimeView.setText("");
    }

    public void setPlayBtnListener(OnClickListener onClickListener){
        if(playButton!=null)
        playButton.setOnClickListener(onClickListener);
    }
    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;

    }
    /**
     * The duration the VideoView reports at this moment is kept, and the seek bar maximum becomes
     * whole seconds; for example, 65999 ms gives 65.
     */
    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
        duration = this.videoView.getDuration();

        endTimeView.setText(formatTime(duration));
        this.seekBar.setMax(duration/1000);
        this.seekBar.setProgress(0);

        startTimeView.setVisibility(VISIBLE);
        endTimeView.setVisibility(VISIBLE);


    }

}
