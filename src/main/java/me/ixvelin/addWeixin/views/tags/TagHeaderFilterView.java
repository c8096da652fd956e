/*
 * Header bar for a tag feed that binds a JSON header object. It shows the favourite count and
 * passes the "filter" and "sort" sections to two option views. onFinishInflate builds one popup
 * per option view, both of a fixed width. It wires the sort and filter buttons and both dismiss
 * events to listener objects that hold a back reference. showPopup places a given popup just below
 * a target, with its right edge lined up near the target's right edge.
 */
package me.ixvelin.addWeixin.views.tags;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.views.feed.PopSortOrFilterView;
import com.alibaba.fastjson.JSONObject;

public class TagHeaderFilterView extends RelativeLayout implements CellBinder{
    private TextView favorNumText;
    private TextView favorText;
    public PopupWindow filterPopup;
    public PopupWindow sortPopup;
    TextView filterButton;
    TextView sortButton;
    JSONObject headerData;
    public PopSortOrFilterView sortView;
    public PopSortOrFilterView filterView;
    public TagHeaderFilterView(Context context) {
        super(context);
    }

    public TagHeaderFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void showPopup(View target,View content,PopupWindow popup) {
        // The content is measured before showing. The background, focus and outside-touch settings
        // let a tap outside the popup dismiss it.
        ViewUtil.measureView(content);
        Drawable background = new BitmapDrawable();
        popup.setBackgroundDrawable(background);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        int[] coord = new int[2];
        
        target.getLocationOnScreen(coord);
    
        // x lines the popup's right edge up with the target's right edge, plus imageMargin; y is
        // two thirds down the target plus half a margin. With a screen x of 500, popup width 300,
        // target width 100 and margin 10, the left edge is 500-300+100+10 = 310; a 100px target
        // gives 100/3*2 = 66 for y.
        popup.showAtLocation(target, Gravity.NO_GRAVITY, (coord[0] -
                getResources().getDimensionPixelSize(R.dimen.feed_sort_or_filter_width))+target.getWidth()+getResources().getDimensionPixelSize(R.dimen.imageMargin), coord[1] + (target.getHeight()/3*2) + getResources().getDimensionPixelSize(R.dimen.imageMarginHalf));
    }

    @Override
    public void bind(Object object, int index) {
        // bind expects a JSONObject; "num" is read with getInteger and unboxed to int, so a
        // missing count throws.
        headerData = (JSONObject) object;
        headerData.getJSONObject("sbj");
        int favorNum = headerData.getInteger("num");
        favorNumText.setText(String.valueOf(favorNum));
        // The label next to the count becomes visible only once a header has been bound.
        favorText.setVisibility(View.VISIBLE);
        JSONObject filter = headerData.getJSONObject("filter");
        JSONObject sort = headerData.getJSONObject("sort");
        // The filter and sort sections go to separate option views, one for each popup.
        filterView.setData(filter);
        sortView.setData(sort);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        favorNumText = (TextView) findViewById(R.id.favor_num);
        favorText = (TextView) findViewById(R.id.favor_txt);
        filterButton = (TextView) findViewById(R.id.filter);
        sortButton = (TextView) findViewById(R.id.sort);
        // Two separate inflations, so each popup owns its own option view instance.
        sortView = (PopSortOrFilterView) View.inflate(getContext(), R.layout.view_popwindow_sort_or_filter, null);
        filterView = (PopSortOrFilterView) View.inflate(getContext(), R.layout.view_popwindow_sort_or_filter, null);
        // Both popups use feed_sort_or_filter_width, the same dimension showPopup subtracts to
        // line up their right edge.
        sortPopup = new PopupWindow(sortView, getResources().getDimensionPixelSize(R.dimen.feed_sort_or_filter_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup = new PopupWindow(filterView, getResources().getDimensionPixelSize(R.dimen.feed_sort_or_filter_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setOnDismissListener(new FirstFilterDismissListener(this));
        filterPopup.setOnDismissListener(new SecondFilterDismissListener(this));
        sortButton.setOnClickListener(new FirstFilterClickListener(this));
        filterButton.setOnClickListener(new SecondFilterClickListener(this));
    }
}
