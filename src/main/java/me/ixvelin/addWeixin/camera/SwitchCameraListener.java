/*
 * Toggles between the back and front cameras. It releases the open device, opens the one facing
 * the other way and restarts the preview on it. For the back camera it also asks for focus at the
 * preview centre.
 */
package me.ixvelin.addWeixin.camera;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import me.ixvelin.addWeixin.camera.util.CameraSizes;
import me.ixvelin.addWeixin.camera.util.ScreenUtil;
import me.ixvelin.addWeixin.camera.util.VideoSize;

class SwitchCameraListener implements View.OnClickListener {
    final RecorderActivity activity;

    SwitchCameraListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // With exactly one camera the tap does nothing.
        if (Camera.getNumberOfCameras() != 1) {

            activity.releaseCamera();
            // The find methods update isFrontCamera, so the check below sees the new facing.
            int cameraIdx = activity.isFrontCamera ? activity.findBackCamera() : activity.findFrontCamera();
            activity.camera = Camera.open(cameraIdx);
            activity.cameraPreview.startPreview(activity.camera);
            if (!activity.isFrontCamera) {
                // A synthetic touch-down at the preview centre, passed to focusAt as if the user
                // had tapped there.
                MotionEvent fe = MotionEvent.obtain(System.currentTimeMillis(), 10, MotionEvent.ACTION_DOWN, activity.cameraPreview.getMeasuredWidth() / 2, activity.cameraPreview.getMeasuredHeight() / 2, 0);
                activity.cameraPreview.focusAt(fe);
            }
            StringBuilder sb = new StringBuilder();
            for (VideoSize vs : CameraSizes.getVideoSizes(activity.camera)) {
                sb.append(vs + ",");
            }
            sb.append(">>>preSize>>" + activity.cameraPreview.getPreviewSize()).append(">>>videoSize >>" + activity.cameraPreview.getVideoSize()).append(">>>screensize = " + ScreenUtil.getScreenHeight(activity) + "#" + ScreenUtil.getScreenWidth(activity));
        }

    }
}
