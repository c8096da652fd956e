package me.ixvelin.addWeixin.net;

/**
 * A file part of a multipart request: its file name and its path on disk.
 */
public class FileItem {
	public String name;
	public String path;
}
