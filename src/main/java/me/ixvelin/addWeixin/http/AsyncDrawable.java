/*
 * A cross-fade drawable shown in an ImageView while its image loads, holding the loading task
 * weakly so TileLoader.getTask can find it.
 */
package me.ixvelin.addWeixin.http;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends TransitionDrawable {
    private final WeakReference task;

    public AsyncDrawable(final Drawable[] layers, final ImageTask imageTask) {
        super(layers);
        this.task = new WeakReference(imageTask);
    }

    public ImageTask getTask() {
        return (ImageTask) this.task.get();
    }
}
