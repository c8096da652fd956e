/*
 * Pager adapter for the endless banner carousel. It reports a near-unlimited page count and maps
 * each page index onto the JSON item list by modulo, so swiping wraps round. Each page is a new
 * image view that loads the item's icon URL through ImageLoader and jumps through
 * BannerItemClickListener on tap.
 */
package me.ixvelin.addWeixin.cell.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener{

	private JSONArray items;
	final RankBannerCell banner;

	public BannerPagerAdapter(RankBannerCell rankBannerCell,JSONArray items) {
		this.banner = rankBannerCell;
		this.items = items;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages let RankBannerCell start near the middle, so the user can scroll
		// either way without reaching an end.
		return Integer.MAX_VALUE;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position2) {
		CacheableImageView view = new CacheableImageView(banner.getContext());
		view.setBackgroundResource(R.drawable.default_image);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// Wraps the virtual page onto the real list; for example, page 7 with 3 items shows item
		// 1. An empty list makes this modulo throw ArithmeticException.
		int position = position2%items.size();
		JSONObject item = items.getJSONObject(position);
		view.setTag(position);
		String imageUrl = item.getJSONObject("icon").getString("url");
		view.setTag(item);
		view.setOnClickListener(this);
		ImageItem image = new ImageItem(imageUrl);
		ImageLoader.getInstance().display(image, view);
		view.setOnClickListener(new BannerItemClickListener(this,item));
		return view;
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1 ;
	}
	@Override
	public void onClick(View arg0) {
	} 
}
