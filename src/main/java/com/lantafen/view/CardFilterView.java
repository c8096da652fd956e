/*
 * Filter bar for a card list that shows either a city label or a count, plus a sex filter label
 * that opens a popup. onFinishInflate finds the child views, creates the popup and builds the
 * fixed filter options, so it must run before bindData or showPopup. bindData then fills the popup
 * and labels from a data object and the current filter. The arrow animations flip an indicator
 * while the popup is open.
 */
package com.lantafen.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.views.feed.PopSortOrFilterView;

import com.nineoldandroids.animation.ObjectAnimator;

public class CardFilterView extends RelativeLayout implements View.OnClickListener {
    private TextView cityText;
    private ImageView arrowImage;
    private TextView contentText;
    public PopSortOrFilterView popView;
    public PopupWindow popupWindow;
    public TextView sexFilterText;
    FilterSelectListener tagClickListener;
    /**
     * Last data object passed to bindData.
     */
    private JSONObject filterData;

    public CardFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardFilterView(Context context) {
        super(context);
    }


    private void rotateArrowUp() {
        // Turns the indicator from 0 to 180 degrees over 350 ms; rotateArrowDown plays the
        // reverse.
        ObjectAnimator animator=ObjectAnimator.ofFloat(arrowImage, "rotation", new float[] { 0.0F, 180.0F });
        animator.setDuration(350L);
        animator.start();
    }

    final  void rotateArrowDown() {
        ObjectAnimator animator=ObjectAnimator.ofFloat(arrowImage, "rotation", new float[] { 180.0F, 0.0F });
        animator.setDuration(350L);
        animator.start();
    }




    /**
     * Flips the arrow, measures the content, then shows the popup under the anchor; the dismiss
     * listener is attached after the window is shown.
     */
    public void showPopup(View anchor, View content, PopupWindow popwin) {
        rotateArrowUp();
        ViewUtil.measureView(content);
        // A background drawable together with outside-touchable lets a touch outside the window
        // close it.
        popwin.setBackgroundDrawable(new BitmapDrawable());
        popwin.setFocusable(true);
        popwin.setOutsideTouchable(true);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // The x value right-aligns the popup with the anchor, inset by half a margin: an anchor at
        // x=600 and 100 wide, a 300 px popup and an 8 px margin give 600-300+100-8=392, so the
        // popup spans 392 to 692.
        popwin.showAtLocation(anchor,
                Gravity.NO_GRAVITY,
                location[0] - getResources().getDimensionPixelSize(R.dimen.feed_sort_or_filter_width) + anchor.getWidth() - (int)getResources().getDimension(R.dimen.commonHalfMargin),
                location[1] + anchor.getHeight());
        popwin.setOnDismissListener(new FilterDismissListener(this));
    }


    public void bindData(Object obj, JSONObject filter){
        // Fills the popup with the three options built in onFinishInflate.
        popView.setData(filterParams);
        try {
            filterData = (JSONObject) obj;
            // Data with a recommend key shows the city label; any other data shows its num value
            // in place of the city.
            if (filterData.containsKey("recommend")) {
                contentText.setVisibility(View.GONE);
                cityText.setVisibility(View.VISIBLE);
            } else {
                contentText.setVisibility(View.VISIBLE);
                cityText.setVisibility(View.GONE);
                String num = filterData.getString("num");
                contentText.setText("" + num);
            }
            // Only male, female and all change the label; any other tag leaves the previous text.
            // A missing sex key or a wrong data type throws, and the catch below prints it and
            // stops.
            String tag = filter.getString("sex");
            if(tag.equals("male")){
                sexFilterText.setText("只看男生");
            }else if(tag.equals("female")){
                sexFilterText.setText("只看女生");
            }else if(tag.equals("all")){
                sexFilterText.setText("性别筛选");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    public void setCityName(String cityName){
        // Appends a fixed suffix to the city name.
        cityText.setText(cityName + "(切换)");
    }


    @Override
    public void onClick(View v) {
        // Both the city and the content labels route clicks here, but only the city label has a
        // case; it opens the location list page.
        switch (v.getId()){
            case R.id.user_city:
                PageManager.getInstance().showPage(ViewRouter.createLocationListPage());
                break;
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        arrowImage = (ImageView) findViewById(R.id.filter_image);
        cityText = (TextView) findViewById(R.id.user_city);
        contentText = (TextView) findViewById(R.id.content);
        sexFilterText = (TextView) findViewById(R.id.filter);
        cityText.setOnClickListener(this);
        contentText.setOnClickListener(this);
        // The popup content and window are created once per inflate, at the filter width with
        // wrapped height.
        popView = (PopSortOrFilterView) View.inflate(getContext(), R.layout.view_popwindow_sort_or_filter, null);
        popupWindow = new PopupWindow(popView, getResources().getDimensionPixelSize(R.dimen.feed_sort_or_filter_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        sexFilterText.setOnClickListener(new FilterApplyClickListener(this));
        popView.setOnItemClickListener(new FilterItemClickListener(this));
        // Options offered in the popup, each with a display name and the tag that bindData
        // compares against sex.
        filterParams = new JSONObject();
        JSONArray filterItems = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("name", "所有");
        item.put("tag", "all");
        filterItems.add(item);
        item = new JSONObject();
        item.put("name", "男");
        item.put("tag", "male");
        filterItems.add(item);
        item = new JSONObject();
        item.put("name", "女");
        item.put("tag", "female");
        filterItems.add(item);
        filterParams.put("item", filterItems);
    }

    public void setContentTxt(String text){
        contentText.setText(text);
    }

    public void setOnTagClickListener(FilterSelectListener listener){
        tagClickListener = listener;
    }

    JSONObject filterParams;

}
