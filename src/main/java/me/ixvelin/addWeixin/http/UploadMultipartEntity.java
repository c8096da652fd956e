/*
 * A multipart body whose writeTo sends its parts through a ProgressOutputStream, so the stored
 * listener sees byte counts as the body is written. setListener must be called before writeTo,
 * since the wrapper takes whatever listener is stored at that moment.
 */
package me.ixvelin.addWeixin.http;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class UploadMultipartEntity extends MultipartEntity {
	private UploadListener listener;
	private ProgressOutputStream progressStream;

	public UploadMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
		super(mode, boundary, charset);
	}

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void consumeContent() throws IOException {
		// Dropping the wrapper after closing it keeps a later writeTo from closing it again.
		super.consumeContent();
		if (progressStream != null) {
			progressStream.flush();
			progressStream.close();
			progressStream = null;
		}
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// A wrapper left from an earlier write is flushed and closed first, which also closes the
		// stream it wrapped. The new wrapper counts from zero, so a rewritten body reports
		// progress from the start again.
		if (progressStream != null) {
			progressStream.flush();
			progressStream.close();
			progressStream = null;
		}
		
		if (progressStream == null) {
			progressStream = new ProgressOutputStream(outstream, listener);
		}
		super.writeTo(progressStream);
	}
}
