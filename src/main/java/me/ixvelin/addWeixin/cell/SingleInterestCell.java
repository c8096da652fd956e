/*
 * Tile for one interest: its icon image, its name and an optional corner badge. The badge is a
 * CornerBadgeDrawable with "奖" on red when "is_prize" is 1, otherwise "新" on yellow when "is_star"
 * is 1, and hidden in every other case. The icon URL is read without a guard, whereas the name is
 * set inside its own try block.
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
import me.ixvelin.addWeixin.http.CornerBadgeDrawable;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONObject;

public class SingleInterestCell extends RelativeLayout implements CellBinder{
     
    private TextView nameView;
     
    private CacheableImageView image;
     
    private ImageView triangleView;
     
    private JSONObject interest;
    
     
    
    public SingleInterestCell(Context context) {
        super(context);
    }

    public SingleInterestCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void bind(Object dataItem, int position) {
        interest = (JSONObject)dataItem;
        String imgUrl=interest.getJSONObject("icon").getString("url");
        ImageItem item = new ImageItem(imgUrl);
        ImageLoader.getInstance().display(item, image);
        
        
        // "is_prize" is checked first, so an item with both flags shows only the prize badge.
        if(interest.containsKey("is_prize") && interest.getIntValue("is_prize") == 1){
            triangleView.setVisibility(View.VISIBLE);
            // A new badge drawable is built on every bind rather than reused.
            CornerBadgeDrawable drawable = new CornerBadgeDrawable("奖", getContext(),
                    getResources().getColor(R.color.red));
            triangleView.setImageDrawable(drawable);
        }
        else if(interest.containsKey("is_star") && interest.getIntValue("is_star") == 1){
            triangleView.setVisibility(View.VISIBLE);
            CornerBadgeDrawable drawable = new CornerBadgeDrawable("新", getContext(),
                    getResources().getColor(R.color.yellow));
            triangleView.setImageDrawable(drawable);
        }
        else
        {
            // GONE hides a badge left from an earlier item when the tile is recycled, and frees
            // its space.
            triangleView.setVisibility(View.GONE);
        }
        
        try {
            // A failure reading or setting the name is caught here, after the image and badge are
            // already set.
            String name=interest.getString("name");
            nameView.setText(name);
        } catch (Exception e) {
             e.printStackTrace();
        }
       
        
    }
 
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView)findViewById(R.id.name);
        image = (CacheableImageView)findViewById(R.id.image);
        triangleView = (ImageView)findViewById(R.id.triangle);
    }
    
}
