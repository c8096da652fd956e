/*
 * Shows a full-screen, swipeable pager of images with an "n/total" counter and a save button.
 * showImages supplies the JSON array and the starting page. The dialog is also the image-load
 * callback and the page-change listener: it fits each image's zoom limits to the screen once the
 * image size is known, and it updates the counter when the page changes. Saving asks the media
 * scanner to index a file.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import java.io.File;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.ImageUtil;
import me.ixvelin.addWeixin.widget.photoview.PhotoView;
import me.ixvelin.addWeixin.widget.request.ImageLoadCallback;
import me.ixvelin.addWeixin.widget.viewPage.OnPageChangeListener;
import me.ixvelin.addWeixin.widget.viewPage.ViewPager;

public class FullScreenImagePagerDialog extends Dialog implements ImageLoadCallback,OnPageChangeListener {


    private ImageButton cancelButton;
    ViewPager pager;
    private TextView nameView;
    private ImageView downloadView;
    public FullScreenImagePagerDialog(Context context) {
        super(context, R.style.DialogWithFullScreenWithOutAnimation);
        try {
            setContentView(R.layout.dialog_full_screen_image_pager);
            nameView = (TextView) findViewById(R.id.name);
            downloadView = (ImageView) findViewById(R.id.download);
            pager = (ViewPager) this.findViewById(R.id.pager);
            cancelButton = (ImageButton) findViewById(R.id.cancel);
            pager.setBackgroundColor(getContext().getResources().getColor(R.color.black));
            adapter = new FullScreenImagePagerAdapter(this);
            pager.setOnPageChangeListener(this);
            cancelButton.setOnClickListener(new FullScreenCloseListener(this));

            // The cancel button is wired but hidden.
            cancelButton.setVisibility(View.GONE);
            downloadView.setOnClickListener(new FullScreenSaveListener(this));
        }catch(Error e) {
            e.printStackTrace();
            dismiss();
        }
    }


    FullScreenImagePagerAdapter adapter;


    @Override
    public void onSizeMeasured(int w, int h, ImageView view) {
        // fitImageScale takes height before width, hence h then w.
        fitImageScale(view, h, w);
    }

    @Override
    public void onLoadSuccessInto(Drawable d, ImageView view) {
        int pw = d.getIntrinsicWidth();
        int ph = d.getIntrinsicHeight();
        fitImageScale(view, ph, pw);
    }

    private void fitImageScale(ImageView view, int ph, int pw) {
        int hh = getContext().getResources().getDisplayMetrics().heightPixels;
        int ww = getContext().getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080x1920 screen and a 1080x540 image give scales 3.56 and 1.0, so ratio
        // 3.56, midScale 1.78 and initMinScale 1. Images far from the screen's shape get deeper
        // zoom, with floors of 2, 1.5 and 1.
        float minScale = Math.min(hh * 1.0f / ph, ww * 1.0f / pw);
        float maxScale = Math.max(hh * 1.0f / ph, ww * 1.0f / pw);
        float ratio = Math.max(2f, maxScale / minScale);
        float midScale = Math.max(1.5f, ratio / 2);
        float initMinScale = Math.max(1f, midScale / 2);
        // A view tagged "true" gets fixed scales 1, 0.75 and 0.5 and is zoomed out to 0.5 around
        // its top-left corner.
        boolean isAd = "true".equals((String) view.getTag());
        if(isAd) {
            ratio = 1f;
            midScale = 0.75f;
            initMinScale = 0.5f;
        }
        Logger.warn("Full", ph + "," + pw + ">>" + ratio);
        if (view instanceof PhotoView) {
            PhotoView pv = (PhotoView) view;
            pv.setMaxScale(ratio);
            pv.setMidScale(midScale);
            pv.setMinScale(initMinScale);
            if (isAd) {
                pv.setZoomable(true);
                pv.zoomTo(initMinScale, 0F, 0F);
            }
        }
    }

    /**
     * imageList must be set here before any page change, since onPageSelected reads its size;
     * index is zero-based and is shown as index+1.
     */
    public void showImages(JSONArray images, int index) {
        try {
            imageList = images;
            adapter.setItems(images);
            pager.setAdapter(adapter, index);
            nameView.setText((index + 1) + "/" + imageList.size());
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    JSONArray imageList;

    @Override
    public void onLoadStart() {

    }


    @Override
    public void onProgress(float p) {

    }

    @Override
    public void onLoadSuccess(Drawable d) {

    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        nameView.setText((index + 1) + "/" + imageList.size());
    }

    @Override
    public void onPageStateChanged(int arg0) {

    }

    void saveImage(String file) {
        try {
            // A failing broadcast is ignored so the scan through ImageUtil below still runs.
            getContext().sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .fromFile(new File(file))));
        } catch (Exception e) {
        }
        ImageUtil.scanImageFile(file,
                new FullScreenMediaScanListener(this));

    }
}
