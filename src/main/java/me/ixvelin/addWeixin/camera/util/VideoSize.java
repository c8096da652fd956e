/*
 * Immutable width and height pair used as the resolution value across the camera code, with value
 * equality and a WxH text form.
 */
package me.ixvelin.addWeixin.camera.util;

public final class VideoSize {
    private final int width;
    private final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if(obj != null) {
            if(this == obj) {
                result = true;
            } else if(obj instanceof VideoSize) {
                VideoSize other = (VideoSize)obj;
                result = this.width == other.width && this.height == other.height;
            }
        }
        return result;
    }

    public int hashCode() {
        // Rotating width by 16 bits before the XOR keeps swapped pairs such as 640x480 and 480x640
        // from hashing alike.
        return this.height ^ (this.width << 16 | this.width >>> 16);
    }

    public String toString() {
        return "" + this.width + "x" + this.height;
    }
}
