/*
 * Records camera video with audio into an MPEG-4 file through one MediaRecorder. The output path
 * must be set before setup, because setup applies the whole configuration, including the file, in
 * one pass. The expected order is setOutputPath, setup, optionally setPreviewDisplay, then
 * prepare, start, stop and release; every method except setOutputPath acts on the recorder that
 * setup creates.
 */
package me.ixvelin.addWeixin.camera.recorder;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

import me.ixvelin.addWeixin.camera.util.VideoSize;

public class VideoRecorder {
    private MediaRecorder recorder;
    private String outputPath;

    /**
     * Output format is set before the encoders and size, the order MediaRecorder requires. Audio
     * is stereo 44.1 kHz HE-AAC at 320 kbit/s, and video is H.264 at 1 Mbit/s and 30 fps.
     */
    private void configParams(VideoSize videoSize) {
        Log.e("Recorder", "configParam videoSize " + videoSize);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        recorder.setOutputFile(this.outputPath);
        recorder.setVideoEncodingBitRate(1000000);
        recorder.setVideoFrameRate(30);
        recorder.setAudioChannels(2);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(320 * 1000);
        recorder.setVideoSize(videoSize.getWidth(),videoSize.getHeight());
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);

    }

    public void prepare() throws IOException {
        recorder.prepare();
    }

    /**
     * Sources are set before configParams because MediaRecorder accepts an output format only
     * after its sources. The hint rotates the saved video 270 degrees when flipXY is true and 90
     * otherwise. A failed setCamera is only printed.
     */
    public void setup(Camera camera,VideoSize videoSize ,boolean flipXY) {
        recorder = new MediaRecorder();
        try{
            recorder.setCamera(camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if(flipXY)
        recorder.setOrientationHint(270);
        else recorder.setOrientationHint(90);
        configParams(videoSize);
    }

    public void setPreviewDisplay(Surface surface) {
        recorder.setPreviewDisplay(surface);
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }
    public void start() throws IOException {
        // A start failure reaches the caller as an IOException, as a failed prepare does.
        try {
            recorder.start();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
    public void stop() {
        try{
            // A stop failure is printed and swallowed, so the caller still reaches release.
            recorder.stop();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void release() {
        recorder.release();
    }
}
