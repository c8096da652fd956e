/*
 * Header for a feed item: an image pager sized to a square as wide as the screen, with a dot
 * indicator, a user cell, a description, a comment count and an icon with its own click listener.
 * onFinishInflate finds these children and wires them, so the pager and indicator getters return
 * null until inflation finishes.
 */
package me.ixvelin.addWeixin.views.feed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.user.FeedUserCell;
import com.alibaba.fastjson.JSONObject;

public class FeedHeaderView extends RelativeLayout {
    private ViewPager pager;
    private CirclePageIndicator indicator;
    private FeedHeaderPagerAdapter pagerAdapter;

    private FeedUserCell userCell;

    private TextView descView;

    private ImageView giveWxView;
    private TextView commentNumView;

    boolean isLiked;

    JSONObject feedInfo;

    public FeedHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedHeaderView(Context context) {
        super(context);
    }

    public CirclePageIndicator getIndicator() {
        return indicator;
    }

    public ViewPager getViewPager(){
        return this.pager;
    }

    JSONObject detailInfo;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pager= (ViewPager) findViewById(R.id.pager);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        // Width and height both equal the display width; for example, 1080 px gives a 1080 x 1080
        // pager.
        pager.setLayoutParams(new LayoutParams(displayWidth,displayWidth));
        indicator= (CirclePageIndicator) findViewById(R.id.indicator);
        pagerAdapter=new FeedHeaderPagerAdapter(this,getContext());
        pager.setAdapter(pagerAdapter);
        // The adapter must be set before the indicator is attached, because the indicator reads
        // the pager's adapter.
        indicator.setViewPager(pager);

        userCell= (FeedUserCell) findViewById(R.id.user);
        descView = (TextView) findViewById(R.id.desc_tv);

        giveWxView=(ImageView) findViewById(R.id.give_wx);
        commentNumView=(TextView) findViewById(R.id.comment_num);
        giveWxView.setOnClickListener(new HeaderClickListener(this));

    }

    boolean hasMore=false;
}
