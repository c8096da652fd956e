package me.ixvelin.addWeixin.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * What WxShareManager shares. Status 3 shares to a chat and 4 to the timeline; type 2 is an image
 * and 3 a web page. The bitmap is read from the downloaded image once localPath is set.
 */
public class MediaItem {
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String localPath;
    private int status;
    private int type;

    public Bitmap getBitmap() {
        // The file is decoded afresh on each call, so every call returns a new bitmap. The result
        // is null without a local path and also when the file cannot be decoded.
        return localPath == null ? null : BitmapFactory.decodeFile(localPath);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * There is no getter for this; only getBitmap reads it.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
