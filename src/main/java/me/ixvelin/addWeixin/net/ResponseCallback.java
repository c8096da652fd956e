package me.ixvelin.addWeixin.net;

/**
 * Receives one response as it arrives; a false from shouldRequest, onStart or onData stops it.
 */
public interface ResponseCallback {
	/**
	 * False skips the request entirely, and the response ends with cancelReason 5.
	 */
	boolean shouldRequest(String url);

	/** start: the byte the body starts at (range requests); total: the body length, -1 if unknown. */
	boolean onStart(long start, long total);

	/**
	 * False stops reading; the bytes from offset to offset + length are the valid ones.
	 */
	boolean onData(byte[] data, int offset, int length);

	/** code: the HTTP status, or 4 for a failed connection. */
	void onError(int code);

	void onSuccess();

	/** Called once at the end, whatever the outcome. */
	void onFinish();
}
