/*
 * Callbacks from the upload grid when images are added, bound, tapped or deleted.
 */
package me.ixvelin.addWeixin.widget;

public interface ShowImageListener {
    void onAddImageClick();

    void onImageBound(Object item);

    void onImageClick(Object path, int position);

    void onImageDelete(int position);
}
