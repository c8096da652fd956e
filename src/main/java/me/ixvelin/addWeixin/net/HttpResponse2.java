package me.ixvelin.addWeixin.net;

/**
 * The outcome of one request. cancelReason 0 means it ran to the end; otherwise it tells where it
 * stopped (1 onStart, 2 onData, 3 HTTP or read error, 4 connection, 5 shouldRequest, 6 no URL,
 * 7 no network).
 */
public class HttpResponse2 {
	public String url;
	public int statusCode;
	public int cancelReason;
	public long contentLength;
	public long rangeStart;
	public boolean chunked;
	public boolean gzip;
	public ResponseCallback callback;

	/**
	 * Any non-zero cancelReason, HTTP errors (3) included, counts as a failure.
	 */
	public boolean isSuccess() {
		return cancelReason == 0;
	}

	public boolean isCancel() {
		return cancelReason != 0;
	}

	public int getCancelReason() {
		return cancelReason;
	}

	/**
	 * The body, when the callback kept it in memory (a DefaultCallback); null otherwise.
	 */
	public byte[] getData() {
		// Other callbacks, such as file writers, keep the body themselves, so this returns null
		// for them.
		if (callback instanceof DefaultCallback) {
			return ((DefaultCallback) callback).getData();
		}
		return null;
	}
}
