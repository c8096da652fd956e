/*
 * Thumbnail tile for a local video. bind takes the JSON object at the given position from the
 * whole array and loads its "thumbPath" image through ImageLoader. It keeps that object so that a
 * tap can pass it to the selection listener.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class LocalVideoCell extends CacheableImageView implements View.OnClickListener {

    private JSONObject video;
    
    private BaseItemDataHandler adapter;

    private ItemSelectionListener clickListener;

    public LocalVideoCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LocalVideoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void bind(BaseItemDataHandler adapter, Object dataItem, int position) {
        // Only the first non-null adapter is stored. Later binds with a different adapter keep the
        // first one.
        if(this.adapter == null){
            this.adapter = adapter;
        }
        JSONArray localVideos = (JSONArray)dataItem;
        
        try {
            video = localVideos.getJSONObject(position);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        String path = video.getString("thumbPath");
        // The cache key is an md5 of the path plus "s", so the same thumbnail path always yields
        // the same key.
        String name = StringUtil.md5String(path+"s");
        ImageItem img = new ImageItem(name, path);
        img.visible = true;
        ImageLoader.getInstance().display(img, this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The listener gets the video from the most recent bind. With no listener set, taps do
            // nothing.
            clickListener.onItemSelected(video);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The tile registers itself as its own click handler once inflation is done.
        this.setOnClickListener(this);
    }

    public void setLocalVideoClickListener(ItemSelectionListener lis) {
        clickListener = lis;
    }

}
