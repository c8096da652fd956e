/*
 * Grid of square upload tiles built from a JSON object. It shows either one video tile, or the
 * images from the object's "item" array plus an add tile, or add-image and add-video tiles when
 * both are absent. setData clears the view and reposts itself every 50 ms until the view has a
 * measured width, because tile size comes from that width. Tiles go into horizontal LinearLayout
 * rows of at most columns tiles. Taps are routed through small listener classes to
 * showImageListener, showVideoListener, or a video preview activity.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.StyleableAttrs;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class UploadShowImageView extends LinearLayout {
    /**
     * Tiles per row, read from styled attribute index 1 with a default of 4; it is also the
     * divisor in the tile size.
     */
    private int columns;
    /**
     * Right margin after each tile, in pixels from styled attribute index 0 with a default of 0;
     * the tile size subtracts it once per column.
     */
    private int itemMargin;
    /**
     * Receives image grid events; while it is null, image taps and bind callbacks are skipped.
     */
    ShowImageListener showImageListener;
    /**
     * Receives video events; while it is null, taps on the add-video tile and the video corner
     * button do nothing.
     */
    ShowVideoListener showVideoListener;

    public UploadShowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public UploadShowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Builds the grey add tile, whose top and right margins inset the icon so neighbouring tiles
     * stay visually separated.
     */
    private View createAddImageView() {
        RelativeLayout item = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(0, (int) getResources().getDimension(R.dimen.imageMargin), (int) getResources().getDimension(R.dimen.imageMargin), 0);
        ImageView addIcon = new ImageView(getContext());
        addIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addIcon.setImageResource(R.mipmap.icn_add_image_release);
        addIcon.setBackgroundColor(getResources().getColor(R.color.background_grey));
        item.addView(addIcon, params);
        // The tap reaches showImageListener.onAddImageClick through AddImageClickListener.
        item.setOnClickListener(new AddImageClickListener(this));
        return item;
    }

    /**
     * Same layout as the add-image tile, but the tap is routed to
     * showVideoListener.onAddVideoClick.
     */
    private View createAddVideoView() {
        RelativeLayout item = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(0, (int) getResources().getDimension(R.dimen.imageMargin), (int) getResources().getDimension(R.dimen.imageMargin), 0);
        ImageView addIcon = new ImageView(getContext());
        addIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addIcon.setImageResource(R.mipmap.icn_add_image_release);
        addIcon.setBackgroundColor(getResources().getColor(R.color.background_grey));
        item.addView(addIcon, params);
        item.setOnClickListener(new AddVideoClickListener(this));
        return item;
    }

    /**
     * Stacks the thumbnail, a corner button at the top right and a centred play icon; the play
     * icon opens the preview with the item's "url" and "thumbPath".
     */
    private View createVideoView(JSONObject item) {
        RelativeLayout layout = new RelativeLayout(getContext());

        CacheableImageView imageView = new CacheableImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(0, (int) getResources().getDimension(R.dimen.imageMargin), (int) getResources().getDimension(R.dimen.imageMargin), 0);
        final ImageView closeBtn = new ImageView(getContext());
        final int padding = (int) getResources().getDimension(R.dimen.imageMarginHalf);
        closeBtn.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeBtn.setImageResource(R.mipmap.icn_delete);
        layout.addView(imageView, params);
        layout.addView(closeBtn, params2);

        ImageView play = new ImageView(getContext());
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        params3.setMargins(0, (int) getResources().getDimension(R.dimen.commonQuarterMargin), (int) getResources().getDimension(R.dimen.commonQuarterMargin), 0);
        play.setImageResource(R.mipmap.icn_play);
        layout.addView(play, params3);

        // The corner button reports to showVideoListener.onVideoClick, not to the image delete
        // path.
        closeBtn.setOnClickListener(new VideoClickListener(this));
        String thumbPath = item.getString("thumbPath");
        String videoPath = item.getString("url");
        play.setOnClickListener(new VideoPreviewClickListener(this, videoPath, thumbPath));
        // Thumbnails starting with "http" go through the shared ImageLoader; anything else is
        // decoded as a local file path, and a failed decode leaves the image empty.
        if (thumbPath != null && thumbPath.startsWith("http")) {
            ImageItem imageItem = new ImageItem(thumbPath);
            ImageLoader.getInstance().display(imageItem, imageView);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(thumbPath, new BitmapFactory.Options());
            imageView.setImageBitmap(bitmap);
        }

        return layout;
    }

    /**
     * Builds one image tile whose delete button carries the tile's position in the "item" array.
     */
    private View createImageView(JSONObject item, int position) {
        RelativeLayout layout = new RelativeLayout(getContext());
        CacheableImageView imageView = new CacheableImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(0, (int) getResources().getDimension(R.dimen.imageMargin), (int) getResources().getDimension(R.dimen.imageMargin), 0);
        final ImageView closeBtn = new ImageView(getContext());
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.imageMarginHalf), 0);
        closeBtn.setImageResource(R.mipmap.icn_delete);
        layout.addView(imageView, params);
        layout.addView(closeBtn, params2);
        closeBtn.setOnClickListener(new DeleteClickListener(this, position));
        try {
            // Any "local" key, whatever its value, marks a file on the device; such items are
            // cached under a StringUtil.md5 digest of the path bytes with "s" appended, and are
            // flagged visible.
            boolean local = item.containsKey("local");
            // A missing "icon" object or url throws here; the catch below prints it and returns
            // the tile without an image, tap handler or bound callback.
            String path = item.getJSONObject("icon").getString("url");
            String cacheKey = StringUtil.md5(path.getBytes()) + "s";
            ImageItem imageItem;
            if (local) {
                imageItem = new ImageItem(cacheKey, path);
                imageItem.visible = true;
            } else {
                imageItem = new ImageItem(path);
                try {
                    item.getString("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Image taps pass the url and position to onImageClick, and onImageBound fires once
            // display has been requested for this tile.
            imageView.setOnClickListener(new ImageClickListener(this, path, position));
            ImageLoader.getInstance().display(imageItem, imageView);
            if (showImageListener != null) {
                showImageListener.onImageBound(item);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return layout;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by position in the UploadShowImageView styleable array, so that
        // array's order must stay in step with these indices.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.UploadShowImageView);
        itemMargin = (int) ta.getDimension(0, 0.0F);
        columns = ta.getInt(1, 4);
        ta.recycle();
    }

    /**
     * Each row is added to this view at once with a top padding of commonMargin, so callers only
     * need to fill it with tiles.
     */
    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, (int) getResources().getDimension(R.dimen.commonMargin), 0, 0);
        addView(row);
        return row;
    }

    // Shows the video tile if present, otherwise the image grid followed by an add tile
    private void populate(JSONObject data) {
        // The first row is created up front, so data that yields no tiles still leaves one empty
        // row.
        LinearLayout row = createRow();
        // Tile side = (content width - itemMargin * columns) / columns, leaving room for each
        // tile's right margin; for example, width 700 with padding 10+10, margin 20 and 4 columns
        // gives (680 - 80) / 4 = 150 px.
        int size = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - itemMargin * columns) / columns;

        int rowItemCount = 0;
        int count = 0;
        JSONArray buttons = null;
        JSONObject video = null;
        // Any exception here, such as null data or a value of the wrong type, is printed and
        // leaves count at 0, while buttons and video keep whatever was read before the failure.
        try {
            buttons = data.getJSONArray("item");
            video = data.getJSONObject("video");
            count = buttons.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A video with a "url" key takes precedence over images; if that url is null or empty,
        // nothing is shown, not even an add tile.
        if (video != null && video.containsKey("url")) {
            String url = video.getString("url");
            if (url != null && url.length() > 0) {
                View videoView = createVideoView(video);
                LayoutParams layoutParams = new LayoutParams(size, size);
                layoutParams.rightMargin = itemMargin;
                row.addView(videoView, layoutParams);
            }
        } else if (buttons == null || buttons.size() == 0) {
            View addView = createAddImageView();
            LayoutParams layoutParams = new LayoutParams(size, size);
            layoutParams.rightMargin = itemMargin;
            row.addView(addView, layoutParams);
            View addVideoView = createAddVideoView();
            LayoutParams layoutParams2 = new LayoutParams(size, size);
            layoutParams2.rightMargin = itemMargin;
            row.addView(addVideoView, layoutParams2);
        } else {
            for (int i = 0; i < count; i++) {
                JSONObject button = buttons.getJSONObject(i);
                View view = createImageView(button, i);
                // The counter rises before the check, so tile number columns+1 opens a new row as
                // its first item; with 4 columns, images 0 to 3 fill row one and image 4 opens row
                // two.
                rowItemCount++;
                if (rowItemCount > columns) {
                    row = createRow();
                    rowItemCount = 1;
                }
                LayoutParams layoutParams3 = new LayoutParams(size, size);
                layoutParams3.rightMargin = itemMargin;
                row.addView(view, layoutParams3);
            }
            // The add tile appears only while fewer than six images are shown, and it starts a new
            // row when the current row is full, for example after 4 images with 4 columns.
            if (count < 6) {
                if (rowItemCount + 1 > columns) {
                    row = createRow();
                }
                View view2 = createAddImageView();
                LayoutParams layoutParams4 = new LayoutParams(size, size);
                layoutParams4.rightMargin = itemMargin;
                row.addView(view2, layoutParams4);
            }
        }
    }

    public void setData(JSONObject data) {
        // Old tiles are removed at once, even when building the new ones is deferred.
        removeAllViews();
        // Before the first measure the width is 0 and the tile size would come out non-positive,
        // so the call is retried after 50 ms until the view has a width.
        if (getMeasuredWidth() == 0) {
            postDelayed(new SetDataRunnable(this, data), 50);
        } else {
            populate(data);
        }
    }

    public void setShowImageListener(ShowImageListener listener) {
        this.showImageListener = listener;
    }

    public void setShowVideoListener(ShowVideoListener listener) {
        this.showVideoListener = listener;
    }
}
