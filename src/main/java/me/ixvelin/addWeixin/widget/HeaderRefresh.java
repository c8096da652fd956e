/*
 * A pull-to-refresh header that resizes itself and a square refresh icon as the user drags, and
 * swaps its caption to match the pull state. onFinishInflate looks up the title, image and refresh
 * icon views. onPullDistance and setState use those fields, so they must not run before inflation
 * finishes. Up to a maximum height the header follows the finger exactly. Beyond it, growth is
 * damped, and the header only becomes visible once the pull passes the title bar height.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class HeaderRefresh extends RefreshHeaderView {

    private TextView titleView;
    private ImageView imageView;
    private ImageView refreshImageView;

    public HeaderRefresh(Context context) {
        super(context);
    }

    public HeaderRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRefresh(Context combineCardContext, AttributeSet attrs,int defStyle){
        super(combineCardContext, attrs,defStyle);
    }

    /**
     * 根据拉升的距离改变图标的高度
     */
    @Override
    public void onPullDistance(int distance) {
        super.onPullDistance(distance);
        // The fixed content height is image plus title. minHeight adds the top padding, and
        // maxHeight adds one titleBarHeight on top of that.
        int imageHeight = imageView.getHeight()
                + titleView.getHeight();
        int minHeight = imageHeight + getPaddingTop();
        int maxHeight = imageHeight
                + getResources().getDimensionPixelOffset(R.dimen.titleBarHeight)
                + getPaddingTop();
        if (getLayoutParams() != null) {
            if (distance > maxHeight) {
                int height = getLayoutParams().height;
                // Each call closes a fifth of the gap between the current height and the distance.
                // For example, height 300 and distance 400 gives 300 + 100 / 5 = 320, so
                // over-pulling feels increasingly stiff.
                int newHeight = height + (distance - height) / 5;
                getLayoutParams().height = newHeight;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshImageView.getLayoutParams();
                // The icon is kept square, and its side is whatever header height exceeds
                // minHeight.
                params.height = getLayoutParams().height - minHeight;
                params.width = params.height;
                refreshImageView.setLayoutParams(params);
            } else {
                // Below the maximum there is no damping, so the header height equals the pull
                // distance.
                getLayoutParams().height = distance;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshImageView.getLayoutParams();
                params.height = getLayoutParams().height - minHeight;
                params.width = params.height;
                refreshImageView.setLayoutParams(params);
            }
            requestLayout();
        }
        // The same titleBarHeight threshold decides visibility, so short pulls leave the header
        // laid out but invisible.
        if (distance > getResources().getDimensionPixelOffset(
                R.dimen.titleBarHeight)) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 改变指示文案
     */
    @Override
    public void setState(PullState state) {
        PullState oldState = getState();
        // Only a real state change updates the caption, so repeated calls with the same state do
        // nothing.
        if (state != oldState) {
            super.setState(state);
            if (state == PullState.Loading) {
                titleView.setText("正在加载");
            } else if (state == PullState.Ready) {
                titleView.setText("可以松手了");
                if (oldState == PullState.Normal) {
                }
            } else {
                titleView.setText("下拉刷新");
                if (oldState == PullState.Ready) {
                }
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups must happen before any pull or state callback, which dereference the
        // fields without null checks.
        this.imageView = (ImageView) findViewById(R.id.image);
        refreshImageView = (ImageView) findViewById(R.id.refresh_image);
        this.titleView = (TextView) findViewById(R.id.title);
    }

}
