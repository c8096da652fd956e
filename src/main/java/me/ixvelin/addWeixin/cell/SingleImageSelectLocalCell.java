/*
 * Grid tile for picking local images. It shows the TimedItem's image and, when selected, an
 * overlay layout and an icon. bind copies the item's checked flag into the tile. A tap asks the
 * ToggleListener with the position and the wanted new state, and the tile flips only if the
 * listener returns true. The tile never writes data.checked itself.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.model.TimedItem;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class SingleImageSelectLocalCell extends RelativeLayout implements View.OnClickListener {

    private TimedItem data;
    private ToggleListener listener;
    
    private CacheableImageView image;
    private View layout;
    private ImageView icon;

    private int position;

    private int imageWidth;
    private int imageHeight;

    public SingleImageSelectLocalCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Local copy of the shown state, reset from data.checked on every bind.
     */
    private boolean selected = false;

    /**
     * INVISIBLE rather than GONE keeps the space of the overlay and the icon in the layout.
     */
    private void setSelectedState(boolean selected) {
        if (selected) {
            layout.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.INVISIBLE);
        }
    }

    public void bind(Object dataItem, int position, boolean isLandscape, boolean selectable) {

        this.position = position;

        // Either way data ends up referring to dataItem; an item that is not a TimedItem fails the
        // cast here.
        if (data != (TimedItem) dataItem) {
            data = (TimedItem) dataItem;
        }
        selected = data.checked;
        setSelectedState(selected);

        // The cache key is the md5 of the image path plus "s", so a path always maps to the same
        // key.
        String uid = StringUtil.md5String(data.getPath() + "s");
        ImageItem img = new ImageItem(uid, data.getPath());
        img.visible = true;
        ImageLoader.getInstance().display(img, image);

        
    }

    @Override
    public void onClick(View v) {
        // Selection only changes when a listener accepts the toggle
        if (listener == null || !listener.onToggle(position, !selected)) {
            return;
        }
        // The tile flips only after the listener accepts; e.g. an unselected tile at position 4
        // calls onToggle(4, true) and shows the overlay once that returns true.
        selected = !selected;
        setSelectedState(selected);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        image = (CacheableImageView) findViewById(R.id.image);
        layout = findViewById(R.id.layout);
        icon = (ImageView) findViewById(R.id.icon);
        
        imageWidth = getResources().getDimensionPixelSize(R.dimen.publish_post_image_width);
        imageHeight = getResources().getDimensionPixelSize(R.dimen.publish_post_image_height);
        
        // The tile registers itself as its own click handler once its children are found.
        this.setOnClickListener(this);
    }

    public void setOnListener(ToggleListener l) {
        listener = l;
    }

}
