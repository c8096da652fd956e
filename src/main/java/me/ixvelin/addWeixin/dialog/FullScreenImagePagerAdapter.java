/*
 * Shows a JSON array of images as pages inside FullScreenImagePagerDialog. setItems stores the
 * array and refreshes the pager. Each page inflates a cell with a zoomable PhotoView, which
 * ImageLoader fills from the entry's URL, with the dialog as the load callback. getCount reads
 * items.size(), so setItems must run before the pager asks for a count. Tapping any page closes
 * the dialog.
 */
package me.ixvelin.addWeixin.dialog;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.photoview.PhotoView;
import me.ixvelin.addWeixin.widget.request.ImageItem;

class FullScreenImagePagerAdapter extends PagerAdapter {
    final FullScreenImagePagerDialog dialog;
    private JSONArray items;

    public JSONObject getItem(int pos) {
        return items.getJSONObject(pos);
    }

    FullScreenImagePagerAdapter(FullScreenImagePagerDialog dialog) {
        this.dialog = dialog;
    }

    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view, which is the same object instantiateItem returned for this
        // position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(dialog.getContext(), R.layout.cell_full_screen_image_dialog, null);
        PhotoView image = (PhotoView) view.findViewById(R.id.image);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Zoom is capped at three times, and the image is fitted and centered on a transparent
        // background.
        image.setMaxScale(3);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(Color.TRANSPARENT);
        // Any failure while reading the entry or starting the load is printed, and the page is
        // still returned without an image.
        try {
            JSONObject json = items.getJSONObject(position);
            String urlStr;
            // The url_l key wins when present, so an entry holding both url and url_l shows url_l.
            if (!json.containsKey("url_l")) {
                urlStr = json.getString("url");
            } else {
                urlStr = json.getString("url_l");
            }
            ImageItem url = null;
            if (urlStr.startsWith("http")) {
                url = new ImageItem(urlStr);
            }
            url.selected = true;
            url.setCallback(dialog);
            ImageLoader.getInstance().display(url, image);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attached outside the try, so a page whose load failed still closes the dialog when
        // tapped.
        image.setOnViewTapListener(new ImageTapDismissListener(this));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity test is enough because instantiateItem returns the page view itself as
        // the key.
        return object == view;
    }
}
