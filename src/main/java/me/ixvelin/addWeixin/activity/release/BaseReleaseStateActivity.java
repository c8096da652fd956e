/*
 * Base activity for composing a post of text plus either images or one video, then uploading it.
 * Media chosen through the album picker (request 1002), camera (1001), recorder (1003) or video
 * picker (1004) comes back in onActivityResult. It is stored in items, a JSONArray of image
 * entries, or in video, a JSONObject. refreshMediaView then rebuilds the preview and toggles the
 * add buttons. checkContentAndPublish checks the text length and that media is present before
 * startUpload starts background work, and UploadManager reports progress through onProgress.
 * Subclasses supply getLayoutId and may override startUpload.
 */
package me.ixvelin.addWeixin.activity.release;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.Login.BasesActivity;
import me.ixvelin.addWeixin.activity.SelectPictureActivity;
import me.ixvelin.addWeixin.activity.SelectVideoActivity;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.camera.RecorderActivity;
import me.ixvelin.addWeixin.core.ProgressListener;
import me.ixvelin.addWeixin.core.UploadManager;
import me.ixvelin.addWeixin.dialog.CommonTipDialog;
import me.ixvelin.addWeixin.dialog.TipDialog;
import me.ixvelin.addWeixin.dialog.UploadProgressDialog;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ValidateUtil;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.widget.UploadShowImageView;
import me.ixvelin.addWeixin.widget.ShowImageListener;
import me.ixvelin.addWeixin.widget.ShowVideoListener;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class BaseReleaseStateActivity extends BasesActivity implements ProgressListener, ShowImageListener, ShowVideoListener {

    /**
     * Created lazily by showLoading; onProgress dereferences it, so showLoading must run before
     * any progress arrives.
     */
    protected UploadProgressDialog progressDialog;
    /**
     * Icon urls of items carrying a "local" key, refilled by onImageBound after refreshMediaView
     * clears the list; passed to the album picker as the preselected items.
     */
    protected ArrayList<String> localPaths = new ArrayList<String>();
    /**
     * Icon urls of items without a "local" key; their count lowers the album selection limit in
     * openAlbumPicker.
     */
    protected ArrayList<String> remotePaths = new ArrayList<String>();
    /**
     * Set true by video results (1003, 1004) and false by image results or when refreshMediaView
     * finds no media; EditStateActivity reads it from its intent and UploadLocalImagesTask uses it
     * to choose video or image upload.
     */
    protected boolean isVideo = false;

    /**
     * 开发者一定要注意，这个种类是读的id不是name哦
     */
    protected String type;
    /**
     * Read from the "tid" intent extra in onCreate and sent as the upload request's topic id.
     */
    protected String tid;

    protected EditText contentEdit;
    protected UploadShowImageView mediaView;

    protected TextView addImageButton;
    protected TextView addVideoButton;
    protected View divider;
    /**
     * Holds "url" and "thumbPath" after a video result; refreshMediaView replaces null with an
     * empty object and treats a missing "url" as no video.
     */
    protected JSONObject video;
    /**
     * Image entries, each with an "icon" object holding "url"; entries that carry a "local" key
     * come from the device, the rest are treated as remote.
     */
    protected JSONArray items;

    /**
     * Absolute path of the file the camera is asked to write to, set by createImageFile just
     * before the camera intent starts.
     */
    protected String capturedImagePath;

    protected ImageButton leftButton;
    protected TextView titleText;
    protected TextView rightText;

    /**
     * Returns src unchanged when it is null or rotation is 0 or negative; otherwise it returns a
     * rotated copy and recycles src when the copy is a different object, so the caller must use
     * only the returned bitmap.
     */
    static Bitmap rotateBitmap(Bitmap src, int rotation) {
        if (src != null && rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            Bitmap tmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            if (tmp != null && tmp != src) {
                src.recycle();
                return tmp;
            }
        }
        return src;
    }

    /**
     * Reads the EXIF rotation before decoding, because the decoded Bitmap no longer carries the
     * orientation tag.
     */
    static Bitmap loadBitmap(String path, int size) {
        int rotation = readExifRotation(path);

        return decodeScaledBitmap(path, size, rotation);
    }

    /**
     * Decodes in two passes and scales so the longer side equals size, then rotates. For example,
     * a 4000x3000 file with size 1080 gives srcSize 4000 and inSampleSize 4000/1080 = 3, and the
     * matrix then brings the longer side to exactly 1080. An 800x600 file keeps inSampleSize 1 and
     * is scaled up by 1.35 to 1080x810. size must be positive: 0 makes the division throw
     * ArithmeticException.
     */
    static Bitmap decodeScaledBitmap(String path, int size, int rotation) {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // This bounds-only pass allocates no pixels and only fills outWidth and outHeight.
        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmpFactoryOptions);

        // A missing or undecodable file leaves the dimensions non-positive, so null is returned
        // instead of attempting a full decode.
        if (bmpFactoryOptions.outWidth <= 0 || bmpFactoryOptions.outHeight <= 0) {
            return null;
        }

        int srcSize = Math.max(bmpFactoryOptions.outWidth, bmpFactoryOptions.outHeight);
        bmpFactoryOptions.inSampleSize = size < srcSize ? srcSize / size : 1;

        // Decode the image file into a Bitmap sized to fill the view
        bmpFactoryOptions.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, bmpFactoryOptions);
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.postScale(scale, scale);

        Bitmap tmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the same object when no transform is needed, so the source is
        // recycled only when a new bitmap was made.
        if (bitmap != tmp) {
            bitmap.recycle();
        }
        // Rotating after scaling means the rotation works on the smaller bitmap.
        bitmap = rotateBitmap(tmp, rotation);
        return bitmap;
    }

    /**
     * Maps the EXIF orientation to clockwise degrees. Undefined, normal, flipped and transposed
     * orientations give 0, and any exception, such as an unreadable file, is printed and also
     * gives 0.
     */
    static int readExifRotation(String path) {
        int orientation;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;

                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public void onProgress(float progress) {
        Logger.debug("UploadProgress", ">>>" + progress);
        // The dialog value is capped at 100, but the finish check below uses the raw value.
        progressDialog.setProgress(Math.min(100, progress));

        if (progress == 100) {
            //上传结束关闭当前窗体
            finish();
        }
    }


    /**
     * onCreate passes this to setContentView, so every subclass must override it with a real
     * layout.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onImageDelete(int position) {
        // An out-of-range position or null items throws; the exception is printed and the preview
        // is not refreshed.
        try {
            items.remove(position);
            refreshMediaView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageBound(Object model) {
        // The model must be a JSONObject item; if it has no "icon" object, the exception is caught
        // and neither list gains an entry.
        JSONObject item = (JSONObject) model;
        boolean isLocal = item.containsKey("local");
        try {
            String link = null;
            JSONObject tmp = item.getJSONObject("icon");
            link = tmp.getString("url");
            if (isLocal) {
                localPaths.add(link);
            } else {
                remotePaths.add(link);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageClick(Object model, int position) {
    }

    /**
     * Checks run in order: text over 800 characters is rejected first. At least one image or a
     * non-empty video object is then required. Text flagged by ValidateUtil.containsAccountChars
     * shows a confirm dialog whose listener is ReleaseDialogCallback instead of uploading
     * directly.
     */
    protected void checkContentAndPublish() {
        if (contentEdit.getText().toString().length() > 800) {
            showToast("亲，内容超过限制了!");
            return;
        }
        // After refreshMediaView, video is an empty object rather than null, so size() == 0 is
        // what marks it absent.
        if ((video != null && video.size() != 0) || (items != null && items.size() != 0)) {
            if (ValidateUtil.containsAccountChars(contentEdit.getText().toString())) {
                CommonTipDialog dialog = new CommonTipDialog(BaseReleaseStateActivity.this);
                dialog.setContent("请不要在文字中泄露你的微信和QQ号，违规者会被封号处理");
                dialog.setConfirmListener(new ReleaseDialogCallback(this));
                dialog.show();
            } else {
                startUpload();
            }
        } else {
            showToast("请添加图片或者视频～～");
        }
    }

    /**
     * Loads the image scaled to the screen width, overwrites the same file with JPEG at quality
     * 100 and returns the unchanged path. The path must point to a decodable image, since
     * loadBitmap returns null otherwise.
     */
    String compressImageFile(String path) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        Bitmap b = loadBitmap(path, screenWidth);
        File f = new File(path);
        try {
            b.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(f));
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        }
        return path;
    }

    protected void startUpload() {
        // Refuses to start while UploadManager reports an upload in progress. EditStateActivity's
        // override does not make this check.
        if (UploadManager.getInstance().isUploading()) {
            Toast.makeText(BaseReleaseStateActivity.this, "操作过于频繁，稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            try {
                showLoading();
                // Image loading runs on a new thread so the decode work stays off the UI thread.
                new Thread(new LoadLocalImagesRunnable(BaseReleaseStateActivity.this)).start();
            } catch (Exception e) {
                Toast.makeText(BaseReleaseStateActivity.this, "创建卡片出现异常,请重试", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * 当图片发生变化时更新UI
     */
    protected void refreshMediaView() {
        // Empty containers replace null so the size checks below and the subclasses' upload code
        // can read them.
        if (items == null) {
            items = new JSONArray();
        }
        if (video == null) {
            video = new JSONObject();
        }
        mediaView.removeAllViews();
        // Both lists are cleared because the preview is rebound below and onImageBound refills
        // them.
        localPaths.clear();
        remotePaths.clear();
        JSONObject kitModel = new JSONObject();
        kitModel.put("item", items);
        kitModel.put("video", video);
        // With no images and no video url, the add buttons are shown; once any media is present,
        // they are hidden.
        if (items.size() == 0 && video.getString("url") == null) {
            mediaView.setVisibility(View.GONE);
            addImageButton.setVisibility(View.VISIBLE);
            addVideoButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            isVideo = false;
        } else {
            mediaView.setVisibility(View.VISIBLE);
            addImageButton.setVisibility(View.GONE);
            addVideoButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // The view receives one model of the form {"item": items, "video": video}.
        mediaView.setData(kitModel);
        ViewUtil.hideKeyboard(this);
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new UploadProgressDialog(this);
            // The dialog is created once and reused, with GalleryClickListener as its cancel
            // handler.
            progressDialog.setCancelListener(new GalleryClickListener(this));
        }
        try {
            progressDialog.show();
            // Progress is reset to 0 on each show because the same dialog is reused across
            // uploads.
            progressDialog.setProgress(0.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void openAlbumPicker() {
        Intent intent = new Intent(BaseReleaseStateActivity.this, SelectPictureActivity.class);
        intent.putExtra("kViewParam_select_type", "Album_Image_select_multiple");
        // The selection limit counts only remote images, since local ones are passed as
        // preselected; for example, 2 remote images allow 4 picks.
        intent.putExtra("kViewParam_image_select_count", 6 - remotePaths.size());
        intent.putStringArrayListExtra("kViewParam_selected_items", localPaths);
        startActivityForResult(intent, 1002);
    }

    protected void openCamera() {
        try {
            Intent localIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // createImageFile also records capturedImagePath, which the 1001 result handling
            // depends on.
            localIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
            localIntent.putExtra("return-data", true);
            // Exceptions, including a missing camera app, are only printed, so the click then does
            // nothing.
            startActivityForResult(localIntent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void openRecorder() {
        startActivityForResult(new Intent(BaseReleaseStateActivity.this, RecorderActivity.class), 1003);
    }

    protected void openVideoPicker() {
        startActivityForResult(new Intent(BaseReleaseStateActivity.this, SelectVideoActivity.class), 1004);
    }

    // 选择视频对话框
    @Override
    public void onAddVideoClick() {
        // The message row is labelled for camera capture and uses AlbumDialogClickListener; the
        // title row is labelled for album selection and uses BaseReleaseDialogClickListener.
        final TipDialog tipDialog = new TipDialog(this);
        tipDialog.getMessageView().setText("从摄像头拍摄");
        tipDialog.getTitleView().setText("从相册中选择");
        tipDialog.getCancelTextView().setText("取消");
        tipDialog.getMessageView().setOnClickListener(new AlbumDialogClickListener(this, tipDialog));
        tipDialog.getTitleView().setOnClickListener(new BaseReleaseDialogClickListener(this, tipDialog));
        tipDialog.show();
    }

    @Override
    public void onVideoClick() {
        try {
            // Clicking the shown video removes it; refreshMediaView then replaces it with an empty
            // object.
            video = null;
            refreshMediaView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddImageClick() {
        final TipDialog tipDialog = new TipDialog(this);
        tipDialog.getTitleView().setText("本地相册");
        tipDialog.getMessageView().setText("拍照");
        tipDialog.getCancelTextView().setText("取消");
        tipDialog.getTitleView().setOnClickListener(new BaseReleaseGoClickListener(this, tipDialog));
        tipDialog.getMessageView().setOnClickListener(new BaseReleaseHideClickListener(this, tipDialog));
        tipDialog.show();
    }

    /**
     * Builds a name from "IMG_" plus the current date and time to the second, with ".jpg"
     * appended, so two captures within the same second share one file. A failed createNewFile is
     * printed and the File is still returned.
     */
    private File createImageFile() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        String time = dateFormat.format(date);
        String fileName = time + ".jpg";

        File mediafile = new File(CacheManager.photoDir + fileName);
        capturedImagePath = mediafile.getAbsolutePath();
        try {
            if (!mediafile.exists()) {
                mediafile.createNewFile();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return mediafile;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK results for the four request codes are handled; anything else is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Logger.error("ReleaseStateActivity", "拍照返回了");
            this.isVideo = false;
            try {
                // AddImageRunnable runs on a new thread and works from capturedImagePath.
                new Thread(new AddImageRunnable(this)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            this.isVideo = false;
            // data must be non-null here, since it is dereferenced without a check.
            ArrayList<String> selectedItems = data.getStringArrayListExtra("Album_Image_result");
            JSONArray temp = new JSONArray();
            try {
                // Only remote items are kept, because the picker returns the full local selection,
                // which replaces the old local entries. If items is null, the catch leaves temp
                // empty.
                for (int i = 0; i < items.size(); i++) {
                    boolean isLocalPic = items.getJSONObject(i).containsKey("local");
                    if (!isLocalPic) {
                        temp.add(items.getJSONObject(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            items = temp;
            new AddImagesThread(BaseReleaseStateActivity.this, selectedItems).start();
        } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            this.isVideo = true;
            video = new JSONObject();
            String videoUrl = data.getStringExtra("Video_url");
            String thumb = data.getStringExtra("Video_thumbnail_path");
            video.put("thumbPath", thumb);
            video.put("url", videoUrl);
            // runOnUiThread runs immediately when it is called on the UI thread, which is the case
            // in onActivityResult.
            runOnUiThread(new RefreshRunnable(this));
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            this.isVideo = true;
            video = new JSONObject();
            String videoUrl = data.getStringExtra("Video_url");
            String thumb = data.getStringExtra("Video_thumbnail_path");
            Logger.warn("onActivityResult", videoUrl + " >>" + thumb);
            video.put("thumbPath", thumb);
            video.put("url", videoUrl);
            runOnUiThread(new RefreshRunnable(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below depends on it;
        // getLayoutId is the subclass override.
        setContentView(getLayoutId());
        type = getIntent().getStringExtra("type");
        tid = getIntent().getStringExtra("tid");
        String topicName = getIntent().getStringExtra("tName");

        contentEdit = (EditText) findViewById(R.id.edit);
        leftButton = (ImageButton) findViewById(R.id.left_image);
        titleText = (TextView) findViewById(R.id.title_txt);
        rightText = (TextView) findViewById(R.id.right_txt);
        mediaView = (UploadShowImageView) findViewById(R.id.content);
        addImageButton = (TextView) findViewById(R.id.addImageBtn);
        addVideoButton = (TextView) findViewById(R.id.addVideoBtn);
        divider = findViewById(R.id.divider_vertical);
        mediaView.setShowImageListener(this);
        mediaView.setShowVideoListener(this);

        // The title is replaced only when the "tName" extra is non-blank, so the layout's default
        // title stays otherwise.
        if (!StringUtil.isBlank(topicName)) {
            titleText.setText(topicName);
        }
        this.addImageButton.setOnClickListener(new AddMediaClickListener(this));
        this.addVideoButton.setOnClickListener(new PhotoPickDialogClickListener(this));
    }
}
