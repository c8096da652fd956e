package me.ixvelin.addWeixin.core;

/**
 * Receives the upload progress of UploadManager as a percentage.
 */
public interface ProgressListener {
    /**
     * From UploadManager this stays below 100, because the card request counts as a final step.
     */
    void onProgress(float progress);
}
