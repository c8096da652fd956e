/*
 * Fresco controller listener for InstrumentedDraweeView. It passes the final image's width and
 * height to the view's loadListener and logs failures. The release and submit callbacks do
 * nothing.
 */
package me.ixvelin.addWeixin.image;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import me.ixvelin.addWeixin.log.Logger;

class ViewControllerListener extends BaseControllerListener {
    final InstrumentedDraweeView view;

    ViewControllerListener(InstrumentedDraweeView view) {
        this.view = view;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        Logger.error("DraweeViewXX", ">onFailure>> " + throwable);

    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo,
                                Animatable animatable) {
        if (this.view.loadListener != null) {
            // Fresco passes an ImageInfo here, and the cast depends on that. No callback is made
            // while the view has no loadListener.
            ImageInfo info = (ImageInfo) imageInfo;
            this.view.loadListener.onSizeMeasured(info.getWidth(),
                    info.getHeight(), view);
        }

    }

    @Override
    public void onRelease(String id) {

    }

    @Override
    public void onSubmit(String id, Object callerContext) {

    }
}
