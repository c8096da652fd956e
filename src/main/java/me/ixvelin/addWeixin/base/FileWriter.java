/*
 * Download callback that streams received bytes into the file at path, opening the stream in
 * onStart and closing it in onFinish. A download starting at offset 0 truncates the file; one
 * resuming from a later range start appends to it.
 */
package me.ixvelin.addWeixin.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.ixvelin.addWeixin.net.DownloadCallback;

/**
 * Writes a download into a file: from the start it replaces the file, from a range start it
 * appends.
 */
public class FileWriter implements DownloadCallback {
	protected String path;
	private FileOutputStream out;

	public FileWriter(String path) {
		this.path = path;
	}

	@Override
	public boolean shouldRequest(String url) {
		return true;
	}

	@Override
	public boolean onStart(long start, long total) {
		try {
			// Missing parent folders are created first, since FileOutputStream cannot create them.
			File parent = new File(path).getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			out = new FileOutputStream(path, start > 0);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean onData(byte[] data, int offset, int length) {
		try {
			out.write(data, offset, length);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onError(int code) {
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFinish() {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Cleared so a repeated onFinish does not close the stream twice.
			out = null;
		}
	}
}
