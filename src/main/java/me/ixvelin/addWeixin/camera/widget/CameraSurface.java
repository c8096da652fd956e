/*
 * SurfaceView that shows the legacy Camera preview, sizes itself to the chosen preview's aspect
 * ratio, and focuses where the user taps. surfaceCreated and surfaceChanged both attach the
 * holder, choose the video and preview sizes through CameraSizes, resize the view and push the
 * preview size and flash mode into the camera before preview starts. The chosen sizes stay in
 * fields for the getters, and surfaceCreated reports the preview size to the listener.
 */
package me.ixvelin.addWeixin.camera.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.camera.util.CameraSizes;
import me.ixvelin.addWeixin.camera.util.ScreenUtil;
import me.ixvelin.addWeixin.camera.util.VideoSize;

public class CameraSurface extends SurfaceView  implements
        SurfaceHolder.Callback {
    private Context context;
    private SurfaceHolder holder;
    private Camera camera;
    private PreviewSizeListener listener;
    private VideoSize videoSize;
    private VideoSize previewSize;
    /**
     * Applied to the camera on every size pass, so a mode set through setFlashMode takes effect at
     * the next preview start.
     */
    private String flashMode ="off";

    public CameraSurface(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        this.context = context;
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Returns the left or top edge of a focus square of the given size centred on the coordinate,
     * kept inside -1000..1000. With a size of 500, a centre of 800 gives 500, -900 gives -1000,
     * and 100 gives -150.
     */
    private int clampFocus(int touchCoordinateInCameraReper, int focusAreaSize) {
        int result;
        if (Math.abs(touchCoordinateInCameraReper) + focusAreaSize / 2 > 1000) {
            if (touchCoordinateInCameraReper > 0) {
                result = 1000 - focusAreaSize;
            } else {
                result = -1000;
            }
        } else {
            result = touchCoordinateInCameraReper - focusAreaSize / 2;
        }
        return result;
    }

    /**
     * Maps a touch point in view pixels to the camera's -1000..1000 space, so the middle of the
     * view becomes 0 and the right edge becomes 1000. The square is 500 units wide, a quarter of
     * each axis.
     */
    private Rect touchToFocusRect(float x, float y) {
        int centerX = (int) (x / getWidth() * 2000 - 1000);
        int centerY = (int) (y / getHeight() * 2000 - 1000);

        //you can change the area size to adjust the sensitive
        int areaSize = Float.valueOf(500).intValue();

        int left = clampFocus(centerX, areaSize);
        int top = clampFocus(centerY, areaSize);

        return new Rect(left, top, left + areaSize, top + areaSize);
    }

    /**
     * Sizes the view to the screen width, with the height scaled by the preview's long-to-short
     * ratio. A 1440x1080 preview on a 1080-wide screen gives a scale of 1.333 and a 1080x1440
     * view.
     */
    private void applyPreviewSize(Camera camera, int width, int height) {
        videoSize = CameraSizes.chooseVideoSize(context, CameraSizes.getVideoSizes(camera));
        previewSize = CameraSizes.choosePreviewSize(CameraSizes.getPreviewSizes(camera), width, height, videoSize);
        Log.e("CameraPreview", "log preView size "+videoSize.getHeight()+";"+videoSize.getWidth());
        Log.e("CameraPreview", "log preView size "+previewSize.getHeight()+";"+previewSize.getWidth());
        float scale;
        if (previewSize.getHeight()>=previewSize.getWidth())
        scale = (float) previewSize.getHeight()/previewSize.getWidth();
        else scale = (float) previewSize.getWidth()/previewSize.getHeight();
        Log.e("CameraPreview", "preView size "+previewSize);
        Log.e("CameraPreview", width+","+((int) (width * scale)));
        setMeasuredDimension(width ,
                (int) (width * scale));
        getLayoutParams().width = (int) (width);
        getLayoutParams().height = ((int) (scale * width));
        requestLayout();
        // Camera applies changes only when a Parameters object is passed back to setParameters, so
        // the object is fetched, changed and returned as a whole.
        Camera.Parameters cameraParameters = this.camera.getParameters();
        cameraParameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        cameraParameters.setFlashMode(flashMode);
        this.camera.setParameters(cameraParameters);
    }
    private void configureForScreen(Camera camera) {
        applyPreviewSize(camera, ScreenUtil.getScreenWidth(context),ScreenUtil.getScreenHeight(context));
    }

    /**
     * Returns early while the holder has no surface. Any running preview is stopped first, because
     * the preview size is changed below; the failure when no preview is running is ignored.
     */
    public void startPreview(Camera camera) {

        if (holder.getSurface() == null){
            return;
        }
        try {
            this.camera.stopPreview();
        } catch (Exception e) {

        }
        // In portrait the preview is turned 90 degrees to match the screen, and the passed camera
        // then replaces the stored one.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(camera!=null)
                camera.setDisplayOrientation(90);
        }
        setCamera(camera);
        try {
            this.camera.setPreviewDisplay(holder);
            configureForScreen(this.camera);
            this.camera.startPreview();


        } catch (Exception e) {
            Log.d(VIEW_LOG_TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * When the camera reports metering areas, autofocus is aimed at the square around the touch
     * with weight 800; otherwise it focuses with the current settings.
     */
    public void focusAt(MotionEvent motionEvent) {
        if(camera==null){
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (params.getMaxNumMeteringAreas() > 0) { // check that metering areas are supported

            Log.i("CameraPreview", "fancy !");
            Rect focusRect = touchToFocusRect(motionEvent.getX(), motionEvent.getY());

            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
            meteringAreas.add(new Camera.Area(focusRect, 800));
            params.setFocusAreas(meteringAreas);

            camera.setParameters(params);
            camera.autoFocus(autoFocusCallback);
        } else {
            camera.autoFocus(autoFocusCallback);
        }
    }

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {

        }
    };

    public PreviewSizeListener getListener() {
        return listener;
    }

    public VideoSize getPreviewSize() {
        return previewSize;
    }

    public VideoSize getVideoSize() {
        return videoSize;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only the press starts focusing, and a focus failure is printed so touch handling goes
        // on.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                this.focusAt(motionEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    public void setListener(PreviewSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        startPreview(camera);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                this.camera.setPreviewDisplay(holder);
                configureForScreen(camera);
                camera.startPreview();
                listener.onPreviewSizeChanged(previewSize);
            }
        } catch (IOException e) {
            Log.d("CameraPreview", "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
