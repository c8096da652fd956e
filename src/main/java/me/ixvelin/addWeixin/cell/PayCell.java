/*
 * Row for one payment option, filling three labels from the option's "display", "send" and "price"
 * strings. The price gets a yuan sign before it and 元 after it, so "6" shows as "￥6元". Nothing is
 * caught, so any exception goes to the caller.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import com.alibaba.fastjson.JSONObject;

public class PayCell extends RelativeLayout implements CellBinder{
     
    private TextView goldNumView;
     
    private TextView extraGoldView;
    
    private TextView moneyView;
 
    public PayCell(Context context) {
        super(context);
    }

    public PayCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void bind(Object dataItem, int position) {
        JSONObject payOption = (JSONObject)dataItem;
         
        // Values are shown as given, with no number formatting. A missing "display" or "send"
        // gives an empty label, while a missing "price" shows "￥null元".
        goldNumView.setText(payOption.getString("display"));
        extraGoldView.setText(payOption.getString("send"));
        moneyView.setText("￥"+payOption.getString("price")+"元");
    }
 
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        goldNumView = (TextView)findViewById(R.id.gold_num);
        extraGoldView = (TextView)findViewById(R.id.extra_gold);
        moneyView = (TextView)findViewById(R.id.money);
    }
    
}
