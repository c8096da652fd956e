/*
 * Wraps an output stream so that every write is passed through, added to a running byte count,
 * reported to an UploadListener and then flushed. Array writes also pause 10 ms each.
 */
package me.ixvelin.addWeixin.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {

	private long bytesWritten;
	private final UploadListener listener;

	public ProgressOutputStream(OutputStream outputStream,UploadListener listener) {
		super(outputStream);
		this.listener = listener;
		bytesWritten = 0;
	}

	public void write(int oneByte) throws IOException {
		out.write(oneByte);
		bytesWritten++;
		// The listener gets the cumulative total, not the chunk size: writes of 4096 and 1000
		// bytes report 4096 and then 5096. The listener must be non-null, or the first write
		// throws.
		listener.onProgress(bytesWritten);
		flush();
	}

	public void write(byte[] buffer) throws IOException {
		out.write(buffer);
		try {
			// An interrupt during the pause is printed, and the write still counts.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		bytesWritten += buffer.length;
		listener.onProgress(bytesWritten);
		flush();
	}

	/**
	 * Overriding this sends a slice to the wrapped stream in one call, instead of
	 * FilterOutputStream's default of one write(int) per byte.
	 */
	public void write(byte[] buffer, int offset, int length)
			throws IOException {
		out.write(buffer, offset, length);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		bytesWritten += length;
		listener.onProgress(bytesWritten);
		flush();
	}

}
