/*
 * Avatar widget: a frame holding one full-size image view that starts with a default head image
 * and is replaced by a circular image loaded from a URL. setData takes either a user JSON object,
 * from which it reads icon.url, or a URL directly. The frame sets its own click listener in the
 * constructor, and extra listeners are collected in a list created on first use.
 */
package me.ixvelin.addWeixin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONObject;

public class UserHeadView extends FrameLayout {
    private ImageView imageView;

    public UserHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new CacheableImageView(context);
        imageView.setId(R.id.user_image);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        imageView.setImageResource(R.mipmap.icn_userhead);
        addView(imageView);


        setOnClickListener(new UserHeadClickListener(this));
    }


    JSONObject data;

    /**
     * Stays null until the first addClickListener call.
     */
    List<OnClickListener> clickListeners;

    public void addClickListener(OnClickListener listener) {

        if (clickListeners == null) {
            clickListeners = new ArrayList();
        }
        clickListeners.add(listener);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(JSONObject userJO) {
        this.data = userJO;
        // Any failure while reading the icon, including a null user object, is printed and leaves
        // the current image; a user with no icon also keeps it.
        try {
            if (data.getJSONObject("icon") != null) {

                setData(data.getJSONObject("icon").getString("url"));
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }


    public void setData(String url) {
        ImageItem item = new ImageItem(url);


        item.setCircle(true);

        ImageLoader.getInstance().display(item, imageView);
    }

}
