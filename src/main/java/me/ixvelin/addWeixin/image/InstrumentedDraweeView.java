/*
 * SimpleDraweeView that owns one ViewControllerListener, created in every constructor. Controllers
 * built in this class, in ImageLoader and in CacheableImageView attach that listener. The listener
 * reads loadListener to report the final image size. setImageURI rebuilds the controller from the
 * old one and attaches the listener when the builder supports it.
 */
package me.ixvelin.addWeixin.image;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import me.ixvelin.addWeixin.widget.request.ImageItem;
import me.ixvelin.addWeixin.widget.request.ImageLoadCallback;
import me.ixvelin.addWeixin.widget.request.RequestTracker;

public class InstrumentedDraweeView extends SimpleDraweeView {

    /**
     * Package-private so that ViewControllerListener can read it when the final image is set.
     */
    ImageLoadCallback loadListener;
    private ImageItem imageParam;

    private ControllerListener listener;

    private void initListener() {
        this.listener = new ViewControllerListener(this);
    }

    public InstrumentedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public InstrumentedDraweeView(Context context) {
        super(context);
        initListener();
    }

    public InstrumentedDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initListener();
    }

    public InstrumentedDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListener();
    }

    public ControllerListener getListener() {
        return this.listener;
    }

    public void notifyImageLoad(String uri, RequestTracker tracker) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setBitmapLoadListener(ImageLoadCallback callback) {
        this.loadListener = callback;
    }

    public void setImageParam(ImageItem item) {
        this.imageParam = item;
    }

    @Override
    public void setImageURI(Uri uri,Object caller) {
        SimpleDraweeControllerBuilder builder = getControllerBuilder()
                .setUri(uri)
                .setCallerContext(caller)
                .setOldController(getController());
        // The listener is attached only when the builder is an AbstractDraweeControllerBuilder.
        // With any other builder, the size callback is not wired.
        if(builder instanceof AbstractDraweeControllerBuilder){
            ((AbstractDraweeControllerBuilder) builder).setControllerListener(listener);
        }
        setController(builder.build());
    }


}
