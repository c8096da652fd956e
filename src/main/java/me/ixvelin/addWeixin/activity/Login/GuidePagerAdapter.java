/*
 * Supplies the guide pages: one image view per entry in GuideActivity.guideImages, drawn through
 * ImageLoader. The view itself serves as the page key, which isViewFromObject relies on.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

/**
 * Pager adapter for Guide.
 */
class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return GuideActivity.guideImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent and then added by hand, so the container holds it until
        // destroyItem removes it.
        CacheableImageView view = (CacheableImageView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.cell_guide, null);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(view);
        int imageRes = GuideActivity.guideImages[position];
        ImageItem item = new ImageItem(imageRes);
        item.selected = true;
        ImageLoader.getInstance().display(item, view);
        // Only position 1 gets a click handler that opens the card page; positions 0 and 2, and
        // any other position through default, fall to break with no listener.
        switch (position) {
            case 1:
                view.setOnClickListener(new GuideCardClickListener(this));
                break;
            default:
            case 0:
            case 2:
                break;
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Holds because instantiateItem returns the inflated view itself as the page object.
        return view == o;
    }
}
