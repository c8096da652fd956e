/*
 * Image gallery cell with a large image above a horizontal strip of thumbnails. bind loads the
 * first item's url_l image, moves the highlight back to thumbnail 0 and hands the items to the
 * adapter. A thumbnail tap calls selectImage, which moves the highlight and loads that item's
 * large image. cachedViews is filled by the adapter and read here, so both sides share the same
 * map of thumbnails.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.HorizontalListView;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class GalleryCell extends LinearLayout implements CellBinder {

    private CacheableImageView image;

    HorizontalListView imageList;

    private GalleryAdapter adapter;
    private JSONArray items;

    /**
     * Display width in pixels, set in onFinishInflate and used by the thumbnail click for its
     * scroll math.
     */
    int screenWidth;
    private String currentUrl;
    /**
     * Index of the highlighted thumbnail; bind resets it to 0.
     */
    private int selectedIndex = 0;

    /**
     * Maps Integer positions to FeedHorizontalImageCell views; GalleryAdapter writes to it.
     */
    Map cachedViews = new HashMap();

    public GalleryCell(Context context) {
        super(context);
    }

    public GalleryCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Selecting the current index does nothing. Both the old and the new thumbnail must already be
     * in cachedViews, because they are used without null checks.
     */
    final void selectImage(int position) {
        if (selectedIndex != position) {
            FeedHorizontalImageCell lastTime = (FeedHorizontalImageCell) cachedViews.get(selectedIndex);
            FeedHorizontalImageCell now = (FeedHorizontalImageCell) cachedViews.get(position);
            lastTime.setHighlighted(false);
            now.setHighlighted(true);
            loadImage(position);
            selectedIndex = position;
        }
    }

    private void loadImage(int position) {
        currentUrl = items.getJSONObject(position).getString("url_l");
        ImageItem item = new ImageItem(currentUrl);
        ImageLoader.getInstance().display(item, image);
    }

    @Override
    public void bind(Object value, int position) {
        JSONObject feedComet = (JSONObject) value;
        items = feedComet.getJSONArray("item");
        currentUrl = items.getJSONObject(0).getString("url_l");
        ImageItem item = new ImageItem(currentUrl);
        ImageLoader.getInstance().display(item, image);

        // Unlike selectImage, this reset skips thumbnails that are not yet cached.
        if (selectedIndex != 0) {
            FeedHorizontalImageCell lastTime = (FeedHorizontalImageCell) cachedViews.get(selectedIndex);
            FeedHorizontalImageCell first = (FeedHorizontalImageCell) cachedViews.get(0);
            if (lastTime != null) lastTime.setHighlighted(false);
            if (first != null) first.setHighlighted(true);
            selectedIndex = 0;
        }

        /**
         * list
         */
        adapter.setItems(items);

        image.setOnClickListener(new GalleryImageClick(this, feedComet));

    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public CacheableImageView getImageView() {
        return image;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        image = (CacheableImageView) findViewById(R.id.image);

        ViewGroup.LayoutParams params = image.getLayoutParams();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Height is screen width minus two image margins, for example 1080 − 2 × 24 = 1032 px.
        params.height = screenWidth - getResources().getDimensionPixelSize(R.dimen.imageMargin) * 2;

        imageList = (HorizontalListView) findViewById(R.id.image_list);
        adapter = new GalleryAdapter(this, getContext());
        imageList.setAdapter(adapter);

        imageList.setOnItemClickListener(new GalleryItemClick(this));

    }

}
