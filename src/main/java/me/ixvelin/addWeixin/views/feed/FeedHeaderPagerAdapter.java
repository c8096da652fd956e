/*
 * Pages through a JSON array of header images, building one item view per page from its url_l
 * entry and removing it when the pager discards the page.
 */
package me.ixvelin.addWeixin.views.feed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;

import me.ixvelin.addWeixin.R;

class FeedHeaderPagerAdapter extends PagerAdapter {
    final FeedHeaderView headerView;
    private JSONArray data = new JSONArray();
    private Context context;

    public FeedHeaderPagerAdapter(FeedHeaderView headerView, Context context) {
        super();
        this.headerView = headerView;
        this.context = context;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so the view is added explicitly below; the view itself is
        // returned as the page key, which isViewFromObject compares by reference.
        FeedPagerItemView item = (FeedPagerItemView) LayoutInflater.from(context).inflate(
                R.layout.view_feed_pager_item, container, false);
        item.setData(data.getJSONObject(position).getString("url_l"));
        container.addView(item);

        return item;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (RelativeLayout) arg1;
    }
}
