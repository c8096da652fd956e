/*
 * Fresco ImageRequest that also carries the ImageItem it was built for. Its protected constructor
 * is called from ImageLoader in the same package.
 */
package me.ixvelin.addWeixin.image;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import me.ixvelin.addWeixin.widget.request.ImageItem;

public class TrackedImageRequest extends ImageRequest {

    private ImageItem imageParam;
    protected TrackedImageRequest(ImageRequestBuilder builder) {
        super(builder);
    }


    public void setImageParam(ImageItem item) {
        this.imageParam = item;
    }
}
