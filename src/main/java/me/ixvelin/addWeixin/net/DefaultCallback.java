package me.ixvelin.addWeixin.net;

import java.io.ByteArrayOutputStream;

/**
 * The callback used when the caller gives none: it accepts every response and keeps the body in
 * memory for HttpResponse2.getData.
 */
public class DefaultCallback implements ResponseCallback {
	private ByteArrayOutputStream body = new ByteArrayOutputStream();

	/**
	 * A copy of the bytes received so far; empty before any data arrives.
	 */
	public byte[] getData() {
		return body.toByteArray();
	}

	@Override
	public boolean shouldRequest(String url) {
		return true;
	}

	@Override
	public boolean onStart(long start, long total) {
		// Drops earlier bytes, so a restarted response keeps only the new body.
		body.reset();
		return true;
	}

	@Override
	public boolean onData(byte[] data, int offset, int length) {
		body.write(data, offset, length);
		return true;
	}

	@Override
	public void onError(int code) {
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFinish() {
	}
}
