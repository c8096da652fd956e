/*
 * Shows a feed type name in a list, colored green when the item is marked selected and light grey
 * otherwise.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSONObject;

public class FeedTypeCell extends RelativeLayout implements CellBinder{
    
    private TextView nameView;
     
    private JSONObject feedItem;
    
     
    
    public FeedTypeCell(Context context) {
        super(context);
    }

    public FeedTypeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void bind(Object dataItem, int position) {
        feedItem = (JSONObject)dataItem;
         
        try {
            // Any "isSelected" value that StringUtil.isBlank rejects counts as selected, whatever
            // its content. A missing key or a blank value gives grey.
            if(feedItem.containsKey("isSelected") && !StringUtil.isBlank(feedItem.getString("isSelected"))){
                nameView.setTextColor(getResources().getColor(R.color.green));
            }
            else{
                nameView.setTextColor(getResources().getColor(R.color.text_grey_light));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        // Color and name sit in separate try blocks, so a failure in one still lets the other
        // apply.
        try {
            String name = feedItem.getString("name");
            nameView.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
       
        
    }
 
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView)findViewById(R.id.txt);
    }
    
}
