package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.api.ApiMethod;

/**
 * What UploadManager sends once the media is uploaded: feed_add for a new card, feed_edit with
 * the card id for an edit.
 */
public class UploadRequest {
    public ApiMethod apiMethod;
    public String id;
    public String topicId;
    public String type;
    public String description;
    /**
     * Chooses video and thumb over images in the card request.
     */
    public boolean isVideo;
}
