/*
 * Callback through which CameraSurface reports the preview size it chose.
 */
package me.ixvelin.addWeixin.camera.widget;

import me.ixvelin.addWeixin.camera.util.VideoSize;

public interface PreviewSizeListener {
    void onPreviewSizeChanged(VideoSize size);
}
