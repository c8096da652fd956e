/*
 * Video capture screen. onResume opens a camera, and touches on the record button drive
 * RecordHandler to start and stop a VideoRecorder. A worker then finishes the take, writes a
 * thumbnail and opens a save or retake choice. The listener classes in this package read and
 * change these package-visible fields directly as shared state: fileTimestamp names the current
 * take's files, isRecording guards the stop, and camera holds the open device. A camera must be
 * open before startRecording, and stopRecording's worker relies on the recorder and progressTask
 * set by a successful start.
 */
package me.ixvelin.addWeixin.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.view.animation.ViewPropertyCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.camera.recorder.VideoRecorder;
import me.ixvelin.addWeixin.camera.util.CameraSizes;
import me.ixvelin.addWeixin.camera.util.ScreenUtil;
import me.ixvelin.addWeixin.camera.util.VideoSize;
import me.ixvelin.addWeixin.camera.widget.CameraSurface;
import me.ixvelin.addWeixin.camera.widget.PreviewSizeListener;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.widget.LoadingDialog;

public class RecorderActivity extends Activity implements PreviewSizeListener {
    /**
     * Static, so every instance shares the facing choice. It is set by the find methods and
     * onResume and passed to the recorder setup.
     */
    static boolean isFrontCamera = false;
    VideoRecorder recorder;
    ImageView switchCameraButton;

    ImageButton recordButton;
    ProgressBar progressBar;
    TextView timeText;

    CameraSurface cameraPreview;
    private FrameLayout previewLayout;
    private View footerLayout;
    private ImageView cancelButton;
    private ProgressTask progressTask;
    private Boolean recordingFlag = false;

    /**
     * Upper limit of a take in seconds. It sets the timeout delay (31 000 ms), the progress max
     * (3100) and ProgressTask's tick limit.
     */
    int maxSeconds = 31;
    /**
     * Takes lasting 3000 ms or less are deleted by the stop worker.
     */
    int minSeconds = 3;

    String storageDir = CacheManager.videoDir;
    String videoPrefix = "video";
    String thumbPrefix = "thumb";

    Camera camera;
    /**
     * Millisecond time of the last start. It changes only in startRecording, and every path for
     * the current video and thumbnail is built from it.
     */
    long fileTimestamp = 0;
    /**
     * Message codes handled by RecordHandler. The listeners and stop worker send the same numbers
     * as literals.
     */
    private final int MSG_START_RECORD = 1;
    private final int MSG_STOP_RECORD = 2;
    private final int MSG_TOO_SHORT = 3;
    private final int MSG_TIMEOUT = 4;
    private final int MSG_HIDE_SWITCH = 5;

    long touchDownTime = 0;
    long touchUpTime = 0;
    /**
     * Created during construction on the main thread, so its messages are handled there.
     */
    Handler handler = new RecordHandler(this);

    /**
     * True from a successful start until stopRecording runs. The touch listener and onPause read
     * it.
     */
    boolean isRecording = false;
    long recordStartTime = 0;
    long recordEndTime=0;
    

    private View.OnClickListener cancelListener = new CancelClickListener(this);
    private View.OnClickListener saveListener = new SaveClickListener(this);
    private View.OnClickListener retakeListener = new RetakeClickListener(this);
    View.OnTouchListener recordTouchListener = new RecordTouchListener(this);
    /**
     * Attached to the loading dialog only for a kept take, so the save/retake dialog opens when
     * that dialog closes.
     */
    DialogInterface.OnDismissListener tipDismissListener = new TipDialogDismissListener(this);

    /**
     * Starts a take from the open camera. It records to storageDir + "video" + timestamp + ".mp4"
     * at the preview's video size, then starts the progress timer and schedules a timeout after
     * maxSeconds.
     */
    final void startRecording() {
        try {
            // MediaRecorder needs the camera unlocked; on failure a toast is shown and recording
            // is not started.
            camera.unlock();
        } catch (Exception e) {
            Toast.makeText(this, "请检查权限", Toast.LENGTH_SHORT).show();
            return;
        }
        VideoRecorder vr = new VideoRecorder();
        File dir = new File(storageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Takes a new timestamp for each take, so a retake writes under a new file name.
        fileTimestamp = System.currentTimeMillis();
        vr.setOutputPath(storageDir + videoPrefix + String.valueOf(fileTimestamp) + ".mp4");
        vr.setup(camera, (cameraPreview).getVideoSize(), isFrontCamera);
        vr.setPreviewDisplay(cameraPreview.getHolder().getSurface());
        try {
            vr.prepare();
            vr.start();
            if (switchCameraButton != null) {
                switchCameraButton.setVisibility(View.GONE);
            }
            recordStartTime = System.currentTimeMillis();
            progressTask = new ProgressTask(this);
            progressTask.execute();
            // recorder and isRecording are set only after start succeeds, so stopRecording does
            // nothing after a failed prepare or start.
            isRecording = true;
            recorder = vr;
            Message timeoutMsg = handler.obtainMessage(MSG_TIMEOUT);
            // After 31 000 ms code 4 arrives and stops the take if the button is still held.
            handler.sendMessageDelayed(timeoutMsg, maxSeconds * 1000);

        } catch (IOException e) {
            e.printStackTrace();
            isRecording = false;
            Toast.makeText(this, "拍摄功能暂时不能使用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends a take once. It clears the flag and the timeout at once, shows a loading dialog, and
     * hands the blocking stop and file work to a StopRecordTask on a new thread. A second call
     * while that runs does nothing, because isRecording is already false.
     */
    final void stopRecording() {
        timeText.setText("30s");
        if (isRecording) {

            handler.removeMessages(MSG_TIMEOUT);
            isRecording = false;
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();

            // The record button ignores touches until the worker restores the listener, so no new
            // take can start during the stop.
            recordButton.setOnTouchListener(null);
            try {
                progressTask.cancel(true);
                Thread thread = new Thread(new StopRecordTask(this, dialog));
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes a JPEG frame (quality 85) of the current take, sized to the preview's video size,
     * next to the video as thumb + timestamp + .jpeg. If no frame comes back, no file is written,
     * and write errors are only printed.
     */
    final void saveThumbnail() {
        VideoSize size = cameraPreview.getVideoSize();
        Bitmap thumnai = CameraSizes.getVideoThumbnail(storageDir + videoPrefix + String.valueOf(fileTimestamp) + ".mp4",size.getWidth(), size.getHeight());
        if (thumnai != null) {
            File tf = new File(storageDir, thumbPrefix + String.valueOf(fileTimestamp) + ".jpeg");
            try {
                OutputStream stream = new FileOutputStream(tf);
                thumnai.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                stream.flush();
                stream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

   /**
    * Returns the index of the first front-facing camera and marks the facing as front. With no
    * front camera it returns -1 and leaves the flag unchanged.
    */
   final int findFrontCamera() {
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                isFrontCamera = true;
                return camIdx;
            }
        }
        return -1;
    }

    /**
     * Stops the preview and frees the device. A second call does nothing, because camera is set to
     * null.
     */
    final void  releaseCamera(){
    	if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
    }
    /**
     * Returns the index of the first back-facing camera and marks the facing as back. With no back
     * camera it returns -1 and leaves the flag unchanged.
     */
    final int  findBackCamera(){
    	int cameraCount = 0;
    	Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    	cameraCount = Camera.getNumberOfCameras();
    	for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
    		Camera.getCameraInfo(camIdx, cameraInfo );
    		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
    			isFrontCamera = false;
    			return camIdx;
    		}
    	}
    	return -1;
    }
    /**
     * Builds the preview around the camera field, which is still null when onCreate calls this,
     * and wires the buttons. onResume later hands the opened camera to the preview.
     */
    public void initViews() {
        cameraPreview = new CameraSurface(this, camera);
        cameraPreview.setListener(this);
        previewLayout.addView(cameraPreview);
        cancelButton = (ImageView) findViewById(R.id.btnCancel);
        recordButton = (ImageButton) findViewById(R.id.start_recorder);
        switchCameraButton = (ImageView) findViewById(R.id.switch_camera);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // Sets a max of 3100 units, one per 10 ms, matching ProgressTask's elapsed-ms / 10
        // progress.
        progressBar.setMax(maxSeconds * 100);

        switchCameraButton.setOnClickListener(new SwitchCameraListener(this));
        cancelButton.setOnClickListener(cancelListener);
        recordButton.setOnTouchListener(recordTouchListener);
    }

    @Override
    public void onPreviewSizeChanged(VideoSize size) {
        footerLayout = findViewById(R.id.footer_layout);
        timeText= (TextView) findViewById(R.id.time);
        timeText.setText("30s");
        int screenHeight = ScreenUtil.getScreenHeight(this);
        // Example: screen 1920, preview 1080 and title bar 100 give yp = 420 + 100 = 520.
        int yp = (screenHeight - cameraPreview.getLayoutParams().height) / 2 + getResources().getDimensionPixelSize(R.dimen.titleBarHeight);
        Logger.debug("ReorderActivity", "top>>>>" + yp);
        ViewPropertyCompat.setTranslationY(previewLayout, yp);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
        View content = findViewById(R.id.content);
        // Footer height is what is left of the content after the title bar and preview height; the
        // record button becomes half of it, square.
        int height = content.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.titleBarHeight) - cameraPreview.getLayoutParams().height;
        layoutParams.height = height;
        footerLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams_openBtn = recordButton.getLayoutParams();
        layoutParams_openBtn.height = height / 2;
        layoutParams_openBtn.width = height / 2;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        previewLayout = (FrameLayout) findViewById(R.id.preview_layout);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    @Override
    protected void onPause() {
        Logger.warn("RecorderActivity", " onPause ");
        // A take still running ends here, before its camera is released.
        if (isRecording) {
            stopRecording();
        }
        // The camera is released on every pause. onResume reopens it because camera is null again.
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        
        // Clears progress left over from an earlier take before the screen shows again.
        if(progressBar!=null){
        	progressBar.setProgress(0);
        }
        // Prefer the back camera; fall back to the front one when any camera
        // exists, otherwise index -1 goes to open and is caught.
        if (camera == null) {
            int cameraIdx = findBackCamera();
            if (cameraIdx < 0) {
                if (Camera.getNumberOfCameras() > 0) {
                    cameraIdx = findFrontCamera();
                    isFrontCamera = true;
                }
            }else{
                isFrontCamera=false;
            }
           try{
        	   // An open or preview failure is only printed and leaves the screen without a
        	   // working camera.
        	   camera = Camera.open(cameraIdx);
        	   cameraPreview.startPreview(camera);
           }catch(Exception e){
        	   e.printStackTrace();
           } 
        }
    
    }
}
