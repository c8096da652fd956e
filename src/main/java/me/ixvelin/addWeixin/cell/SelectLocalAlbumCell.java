/*
 * Row for a local image folder in an album picker. It shows a check mark when the folder is
 * selected, a picked-image count when that count is nonzero, a label, the folder's image total and
 * a cover thumbnail. All values come from the ImageFolder passed to bind. The views are found in
 * onFinishInflate, which must run first.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.model.ImageFolder;
import me.ixvelin.addWeixin.util.ListMultiMap;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class SelectLocalAlbumCell extends RelativeLayout implements CellBinder {

    private ImageView image;
    private TextView nameView;
    private TextView numView;
    private ImageView selectImage;
    private TextView selectNumView;

    private int imageWidth;
    private int imageHeight;

    private ImageFolder album;

    public SelectLocalAlbumCell(Context context) {
        super(context);
    }

    public SelectLocalAlbumCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectLocalAlbumCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(Object dataItem, int position) {
        album = (ImageFolder) dataItem;
        // Both branches set visibility, so a recycled row does not keep an earlier folder's check
        // mark.
        if (album.isSelected()) {
            selectImage.setVisibility(View.VISIBLE);
        } else {
            selectImage.setVisibility(View.GONE);
        }
        // The picked count comes from ListMultiMap.size2 for the folder's getCoverPath value. Zero
        // hides the label; otherwise it reads like "已选择3张".
        int num = ListMultiMap.size2(album.getCoverPath());
        if (num != 0) {
            selectNumView.setVisibility(View.VISIBLE);
            selectNumView.setText("已选择" + num + "张");
        } else {
            selectNumView.setVisibility(View.GONE);
        }
        // The label text comes from getCoverPath, while the thumbnail path below comes from
        // getName.
        nameView.setText(album.getCoverPath());
        numView.setText(album.getImageCount() + "张图片");
        String path = album.getName();
        // The cache key is the md5 of the path plus "s", the same rule the other local-image cells
        // use.
        String name = StringUtil.md5String(path + "s");
        ImageItem img = new ImageItem(name, path);
        img.visible = true;
        ImageLoader.getInstance().display(img, image);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        image = (ImageView) findViewById(R.id.image);
        nameView = (TextView) findViewById(R.id.name);
        numView = (TextView) findViewById(R.id.num);
        selectImage = (ImageView) findViewById(R.id.image_select);
        selectNumView = (TextView) findViewById(R.id.select_num);
        imageWidth = getResources().getDimensionPixelSize(R.dimen.publish_post_image_height);
        imageHeight = getResources().getDimensionPixelSize(R.dimen.publish_post_image_height);
        // The cast applies before the division, so 50.9 px becomes 50 and then 50 / 4 = 12 px of
        // top padding.
        nameView.setPadding(0, (int) getResources().getDimension(R.dimen.header_width) / 4, 0, 0);
    }

}
