/*
 * One page of the feed image pager: a layout holding a cacheable image view, found after
 * inflation. setData loads an image into it by url through the shared image loader. The layout and
 * measure overrides only defer to the base class.
 */
package me.ixvelin.addWeixin.views.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class FeedPagerItemView extends RelativeLayout {

    private CacheableImageView imageView;

    public FeedPagerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedPagerItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView= (CacheableImageView) findViewById(R.id.image);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Call this only after inflation has finished, because imageView is null until onFinishInflate
     * runs.
     */
    public void setData(String url){
        ImageItem item = new ImageItem(url);
        ImageLoader.getInstance().display(item,imageView);
    }
}
