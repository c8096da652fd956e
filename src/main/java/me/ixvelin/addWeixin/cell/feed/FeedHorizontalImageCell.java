/*
 * Thumbnail view for one gallery item. bind loads the URL at its position from the shared item
 * array, and highlights the view only when position 0 is bound for the first time. setHighlighted
 * switches the container background between yellow and transparent. The gallery cell calls it to
 * move the highlight between thumbnails.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONArray;

public class FeedHorizontalImageCell extends LinearLayout implements CellBinder {
    private CacheableImageView image;
    private View container;

    public FeedHorizontalImageCell(Context context) {
        super(context);
    }

    public FeedHorizontalImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedHorizontalImageCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Cleared after the first bind, so later rebinds of position 0 leave the highlight to the
     * gallery cell.
     */
    private boolean firstLoad = true;

    @Override
    public void bind(Object value, int position) {
        // value must be the whole item array, and position selects the entry; each entry needs a
        // url field.
        JSONArray items = (JSONArray) value;
        String url = null;
        url = items.getJSONObject(position).getString("url");
        ImageItem item = new ImageItem(url);

        ImageLoader.getInstance().display(item, image);


        if (position == 0 && firstLoad) {
            setHighlighted(true);
        }
        firstLoad = false;
    }

    public void setHighlighted(boolean highlighted) {
        int color = highlighted ? getResources().getColor(R.color.yellow) : getResources().getColor(R.color.transparent);
        container.setBackgroundColor(color);
    }

    public CacheableImageView getImageView() {
        return image;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        image = (CacheableImageView) findViewById(R.id.image);
        container = findViewById(R.id.container);
    }
}
