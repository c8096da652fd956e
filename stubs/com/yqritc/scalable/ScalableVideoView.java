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
    public MediaPlayer a;
    private b_2 scalableType;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** setDataSource */
    public void a(Context context, Uri uri) throws IOException {
        if (a == null) {
            a = new MediaPlayer();
        } else {
            a.reset();
        }
        a.setDataSource(context, uri);
        if (isAvailable()) {
            a.setSurface(new Surface(getSurfaceTexture()));
        }
    }

    /** prepareAsync */
    public void a(MediaPlayer.OnPreparedListener listener) {
        a.setOnPreparedListener(listener);
        a.prepareAsync();
    }

    /** isPlaying */
    public boolean a() {
        return a != null && a.isPlaying();
    }

    /** pause */
    public void b() {
        a.pause();
    }

    /** start */
    public void c() {
        a.start();
    }

    /** release */
    public void e() {
        if (a != null) {
            a.reset();
            a.release();
            a = null;
        }
    }

    public void setLooping(boolean looping) {
        a.setLooping(looping);
    }

    public void setScalableType(b_2 type) {
        scalableType = type;
        if (a == null) {
            return;
        }
        int vw = a.getVideoWidth();
        int vh = a.getVideoHeight();
        float w = getWidth();
        float h = getHeight();
        Matrix matrix = new Matrix();
        if (type == b_2.CENTER_CROP && vw > 0 && vh > 0 && w > 0 && h > 0) {
            // The view stretches the video to fit; scale back to the video's aspect, filling the larger side.
            float scale = Math.max(w / vw, h / vh);
            matrix.setScale(vw * scale / w, vh * scale / h, w / 2, h / 2);
        }
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (a != null && surface != null) {
            a.setSurface(new Surface(surface));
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
