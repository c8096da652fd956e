package fentario.mchatcore.videotranslate;

/**
 * A video of the device's media store (VideoLibrary), as the video picker lists it.
 */
public class LocalVideoItem {
    /**
     * filePath and path are separate fields, so code that reads one does not see a change made to
     * the other.
     */
    public String filePath;
    /** The same file as filePath, under the name the picker's JSON uses. */
    public String path;
    public String title;
    public String mimeType;
    public String bucketName;
    public String thumbPath;
    public int width;
    public int height;
    public int videoWidth;
    public int videoHeight;
    /** Milliseconds. */
    public int duration;
    /** Bytes. */
    public int size;
}
