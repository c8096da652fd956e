/*
 * List row for an occupation entry. It shows the entry's "name" and shows an arrow only when the
 * entry has a "nextLevel" key, whatever that key's value.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import com.alibaba.fastjson.JSONObject;

public class OccupationCell extends RelativeLayout implements CellBinder{
    
    private TextView nameView;
     
    private ImageView arrowImage;
    
    public OccupationCell(Context context) {
        super(context);
    }

    public OccupationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void bind(Object dataItem, int position) {
        JSONObject occupation = (JSONObject)dataItem;
         
        nameView.setText(occupation.getString("name"));
        // Visibility is set in both branches so a recycled row does not keep the previous item's
        // arrow. GONE also frees the arrow's space.
        if(occupation.containsKey("nextLevel")){
            arrowImage.setVisibility(View.VISIBLE);
        }
        else{
            arrowImage.setVisibility(View.GONE);
        }
    }
 
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView)findViewById(R.id.content);
        arrowImage = (ImageView)findViewById(R.id.image);
    }
    
}
