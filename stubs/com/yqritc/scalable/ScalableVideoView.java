// Stand-in for yqritc ScalableVideoView: a TextureView playing a MediaPlayer into its surface, with centre-crop scaling.
package com.yqritc.scalable;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    /** the player; made by setDataSource */
    public MediaPlayer mMediaPlayer;
    private ScalableType scalableType;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        mMediaPlayer.setDataSource(context, uri);
        if (isAvailable()) {
            mMediaPlayer.setSurface(new Surface(getSurfaceTexture()));
        }
    }

    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        mMediaPlayer.setOnPreparedListener(listener);
        mMediaPlayer.prepareAsync();
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public void start() {
        mMediaPlayer.start();
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void setLooping(boolean looping) {
        mMediaPlayer.setLooping(looping);
    }

    public void setScalableType(ScalableType type) {
        scalableType = type;
        if (mMediaPlayer == null) {
            return;
        }
        int vw = mMediaPlayer.getVideoWidth();
        int vh = mMediaPlayer.getVideoHeight();
        float w = getWidth();
        float h = getHeight();
        Matrix matrix = new Matrix();
        if (type == ScalableType.CENTER_CROP && vw > 0 && vh > 0 && w > 0 && h > 0) {
            // The view stretches the video to fit; scale back to the video's aspect, filling the larger side.
            float scale = Math.max(w / vw, h / vh);
            matrix.setScale(vw * scale / w, vh * scale / h, w / 2, h / 2);
        }
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mMediaPlayer != null && surface != null) {
            mMediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (scalableType != null) {
            setScalableType(scalableType);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
