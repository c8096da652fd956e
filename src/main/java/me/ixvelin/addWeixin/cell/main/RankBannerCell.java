/*
 * Banner that shows a JSON array as an endlessly swiping image pager with one dot indicator per
 * item. onFinishInflate must run before bind: it finds the pager and indicator row, sizes the
 * pager and registers the page and layout listeners. bind builds the adapter, starts on the page
 * for initPosition's item and rebuilds the dots, and onPageSelected then keeps one dot selected.
 */
package me.ixvelin.addWeixin.cell.main;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.widget.viewPage.NestViewPager;
import me.ixvelin.addWeixin.widget.viewPage.OnPageChangeListener;

public class RankBannerCell extends RelativeLayout implements 
CellBinder , OnPageChangeListener{
 
	NestViewPager pager;
	private LinearLayout indicator; 
	private int initPosition; 
	/**
	 * Static, so all instances share it; it holds the pager height last computed in
	 * onFinishInflate.
	 */
	public static int bannerHeight = 0;
	
	public RankBannerCell(Context context, AttributeSet attrs) {
		super(context, attrs); 
	} 

	@Override public void onPageScrollStateChanged(int position) {  
	}
	@Override public void onPageScrolled(int position, float arg1 ,int arg2) {
	}
	@Override public void onPageSelected(int position) {
		int size = indicator.getChildCount();
		if(size == 0){
			return;
		}
		// Maps the virtual page to its dot. For example, page 1073741825 with 3 dots gives
		// 1073741825 % 3 = 2.
		int current = position%size;
		for (int i = 0; i < size; i++) { 
			View child = indicator.getChildAt(i);
			boolean state = (i == current);
			child.setSelected(state); 
		}
	}
	@Override
	public void bind(Object data, int position) {
		JSONArray array = (JSONArray) data;
		BannerPagerAdapter adapter = new BannerPagerAdapter(this,(JSONArray) data);
		// Starts near the middle of the page range, then steps forward until the page lands on
		// initPosition's item. With 3 items and initPosition 4, 1073741823 % 3 is 0, so the loop
		// stops at 1073741824, which is item 1.
		int initItem = 1073741823;
		int itemSize = initPosition%array.size();
		while(true){
			if(initItem%array.size()==itemSize){
				break;
			}
			initItem++;
		}
		pager.setAdapterAt(adapter,initItem);
		indicator.removeAllViews();
		int size = array.size();
		int widthsmall = getResources().getDimensionPixelSize(R.dimen.pager_indicator_width_small);
		int heightsmall = getResources().getDimensionPixelSize(R.dimen.pager_indicator_width_small);
		for(int i=0;i<size;i++){
			View child = new View(getContext());
			child.setBackgroundResource(R.drawable.icon_pager_indicator_white);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthsmall, heightsmall);
			params.leftMargin = (widthsmall/2); 
			params.rightMargin =(widthsmall/2); 
			indicator.addView(child,params);
			// Pre-selects the starting item's dot so the indicator matches before any page change.
			child.setSelected(i==itemSize);
		}
	}
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		pager = (NestViewPager) findViewById(R.id.pager); 
		indicator = (LinearLayout)findViewById(R.id.layout); 
		ViewGroup.LayoutParams layoutparams = pager.getLayoutParams();
		int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		layoutparams.width = screenWidth;
		// Sets the height to 0.375 of the screen width, so 1080 px gives 405 px.
		// BannerLayoutListener then resets it to two fifths of the cell width on layout.
		layoutparams.height = (int) (screenWidth * 0.375f);  
		bannerHeight = layoutparams.height;
		pager.setLayoutParams(layoutparams);
		pager.setOnPageChangeListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this)); 
	}
	public void setInitPosition(int position) {
		this.initPosition = position;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
