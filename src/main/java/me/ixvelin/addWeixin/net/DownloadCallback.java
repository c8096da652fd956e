package me.ixvelin.addWeixin.net;

/**
 * A callback that takes a download somewhere (a file, see base.FileWriter).
 */
public interface DownloadCallback extends ResponseCallback {
}
