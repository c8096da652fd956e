package me.ixvelin.addWeixin.net;

/**
 * Runs one HTTP request, streaming the body to the callback.
 */
public interface HttpEngine {
	/**
	 * The returned response records how the request ended; check isSuccess rather than the status
	 * code alone.
	 */
	HttpResponse2 execute(String url, HttpRequest request, ResponseCallback callback);
}
