/*
 * TextureView that narrows one measured dimension so the view keeps a video aspect ratio within
 * the space it is offered. While either video dimension is zero, it takes the full offered size.
 */
package me.ixvelin.addWeixin.camera.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.TextureView;
import android.view.View;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraPreview5plus extends TextureView {
    private int videoWidth = 0;
    private int videoHeight = 0;

    public CameraPreview5plus(Context context) {
        super(context);
    }

    /**
     * If the offered width is narrower than the height scaled by the video ratio, the width is
     * kept and the height is derived; otherwise the height is kept. For a 1280x720 video in
     * 1080x1920, 1280*1920/720=3413 exceeds 1080, so the result is 1080x607.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        if (videoWidth == 0||videoHeight==0) {
            setMeasuredDimension(width, height);
        } else if (width < videoWidth * height / videoHeight) {

            setMeasuredDimension(width, width * videoHeight / videoWidth);
        } else {
            setMeasuredDimension(videoWidth * height / videoHeight, height);
        }
    }

}
