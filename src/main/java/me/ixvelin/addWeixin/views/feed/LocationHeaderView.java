/*
 * City-switching header that lays out a grid of hot city names, three per row. setData clears the
 * container, then inflates one text view per city, sizes it to a third of the usable width and
 * adds it to the current row, opening a new row after every third item. Each city view gets a
 * click listener that carries that city's JSON object.
 */
package me.ixvelin.addWeixin.views.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.camera.util.ScreenUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 城市切换页面头
 */
public class LocationHeaderView extends RelativeLayout {
    private LinearLayout cityContainer;

    public LocationHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LocationHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationHeaderView(Context context) {
        super(context);
    }

    /**
     * Each new row is added to the container immediately, so rows appear in the order they are
     * created.
     */
    private LinearLayout createRow(){
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.LEFT);
        cityContainer.addView(row);
        return row;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cityContainer= (LinearLayout) findViewById(R.id.hot_city_container);
    }

    public void setData(JSONArray array){
        // A null or empty array returns at once and leaves any earlier rows untouched.
        if (array != null && array.size()!=0) {
            int rowNum = 0;
            // The row count is rounded up; for example, 7 cities give 7/3+1 = 3 rows and 6 cities
            // give 2.
            if(array.size()%3==0){
                rowNum=array.size()/3;
            }else{
                rowNum=array.size()/3+1;
            }

            cityContainer.removeAllViews();

            LinearLayout row = createRow();
            // 动态设置城市
            int displayWidth = ScreenUtil.getDisplayWidth(getContext());
            int itemMargin = getResources().getDimensionPixelOffset(R.dimen.imageMargin);
            int itemH = getResources().getDimensionPixelOffset(R.dimen.imageMargin);
            int itemW = 0;
            // For example, a 1080 px width, 20 px left padding and a 10 px margin give (1080 - 40
            // - 20) / 3 = 340 px per item; the left padding is counted twice, once for each side.
            itemW = (displayWidth - cityContainer.getPaddingLeft() * 2 - itemMargin * 2) / 3;// 一行为3个item，剩余空间除以3等分
            int currentRow=1;
            // 添加每个item
            for (int i = 1; i < array.size() + 1; i++) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.hotcity_textview, row, false);// 取消附加到父控件
                final JSONObject object = array.getJSONObject(i - 1);
                textView.setText(array.getJSONObject(i-1).getString("name"));

                textView.setPadding(0, itemH, 0, itemH);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemW, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setOnClickListener(new LocationItemClickListener(this,object));
                // 非每行最后一个item添加右边距
                if (i % 3 != 0) {
                    params.setMargins(0, 0, itemMargin, 0);
                }

                row.addView(textView,params);
                // When the count is a multiple of three, the last pass still opens a new row, and
                // that row stays empty.
                if (i % 3 == 0) {
                    // 除最后一行外，每行底部留出间距
                    if(currentRow<rowNum) {
                        row.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.imageMargin));
                    }
                    currentRow++;

                    // 新开一行
                    row = createRow();
                }
            }
        }
    }
}
