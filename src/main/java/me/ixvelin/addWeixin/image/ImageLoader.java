/*
 * Singleton that displays an ImageItem in a view. Selected items go to ImageFetcher, and the rest
 * become a Fresco request and controller on an InstrumentedDraweeView. It chooses the source URI,
 * then the request type, then the view hierarchy, and sets the controller last.
 */
package me.ixvelin.addWeixin.image;

import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.http.ImageFetcher;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import me.ixvelin.addWeixin.widget.request.RequestTracker;

public class ImageLoader {

    private ImageFetcher loader;
    private RequestTracker requestTracker = new RequestTracker();
    private static ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance(){
        return INSTANCE;
    }

    private void initLoader() {
        this.loader = new ImageFetcher();
    }

    private ImageLoader() {
        initLoader();
    }

    private void loadImage(ImageItem item, ImageView view) {
        if (item.selected) {
            this.loader.fetch(item, view);
            return;
        }

        // Any non-selected item needs an InstrumentedDraweeView, otherwise this cast throws
        // ClassCastException.
        InstrumentedDraweeView draweeView = (InstrumentedDraweeView) view;
        // An opaque light grey background is set first. Circle items later replace it with a
        // transparent one.
        draweeView.setBackgroundColor(0xfff1f1f1);
        draweeView.setBitmapLoadListener(item.getCallback());
        String key = item.getKey();//获取key
        String uri = item.getUrl();
        // The background and listener set above stay in place even when this early return happens.
        if (StringUtil.isBlank(key) && uri == null){
            return;
        }

        if (StringUtil.isBlank(key)) {
            if (!uri.startsWith("content://")) { //走file地址
                uri = "file://" + uri;
            }
        } else {
            uri = key;
        }
        draweeView.notifyImageLoad(uri, requestTracker);
        TrackedImageRequest tracked = new TrackedImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)));
        // A non-zero index replaces the URI request with a resource request.
        if (item.getIndex() != 0) {//加载本地的图片资源
            tracked = new TrackedImageRequest(ImageRequestBuilder.newBuilderWithResourceId(item.getIndex()));
        }
        // The visible check comes last, so a visible item always gets a 200x200 resized URI
        // request, even when it has a non-zero index.
        if (item.visible) {//加载缩略图
            ResizeOptions resizeOptions = new ResizeOptions(200, 200);
            tracked = new TrackedImageRequest(
                    ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(uri))
                            .setLocalThumbnailPreviewsEnabled(true) // 如果读取的图片比200*200要大，会生成一个压缩后的的图进行显示
                            .setResizeOptions(resizeOptions)
            );
        }
        tracked.setImageParam(item);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(tracked)
                .setOldController(draweeView.getController())
                .setControllerListener(draweeView.getListener())
                .setAutoPlayAnimations(true)
                .build();

        draweeView.setImageParam(item);
        // Circle items get a new circular hierarchy with a 10 ms fade. Loaded items also get a
        // failure image from getLoadState. Items that are not enabled get a hierarchy with no
        // fade. All other items keep their current hierarchy.
        if (item.isCircle()) {
            draweeView.setBackgroundColor(Color.TRANSPARENT);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(Myapplication.getInstance().getResources());
            GenericDraweeHierarchy hierarchy = item.isLoaded()
                    ? builder.setRoundingParams(roundingParams).setFadeDuration(10) // 渐变时间10ms
                    .setFailureImage(MainActivity.getInstance().getResources().getDrawable(item.getLoadState())).build() //设置错误时显示的图片
                    : builder.setRoundingParams(roundingParams).setFadeDuration(10).build();
            draweeView.setHierarchy(hierarchy);
        } else if (!item.isEnabled()) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(Myapplication.getInstance().getResources());
            GenericDraweeHierarchy hierarchy = builder.setFadeDuration(0).build();
            draweeView.setHierarchy(hierarchy);
        }
        // The controller is set after the hierarchy, so it draws into the final hierarchy.
        draweeView.setController(controller);
    }

    public void display(ImageItem item, ImageView view) {
        loadImage(item, view);
    }
}
