/*
 * Sends an ApiRequest with a new loopj AsyncHttpClient and reports the outcome to one
 * ResponseListener through GetResponseHandler or PostResponseHandler. GET goes out with no
 * retries, a 2000 ms timeout and client URL encoding off, because toQueryString has already
 * encoded the values. POST copies the parameters and files into a form body.
 */
package me.ixvelin.addWeixin.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Set;

import me.ixvelin.addWeixin.log.Logger;

public class ApiRequester {
	/**
	 * Set before send; the handlers read it when the response arrives and skip delivery if it is
	 * null.
	 */
	ResponseListener listener;

	public static ApiRequester create() {
		return new ApiRequester();
	}

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	public void send(final ApiRequest request) {
		AsyncHttpClient client = new AsyncHttpClient();
		// The auth value is masked in the log, so "&auth=abc&x=1" is logged as "&auth=***&x=1".
		Logger.error("api", request.toQueryString().replaceAll("&auth=[^&]*", "&auth=***"));
		// mode 0: GET, 1: POST
		if (request.getMode() == 0) {
			client.setMaxRetriesAndTimeout(0, 2000);
			client.setURLEncodingEnabled(false);
			client.get(request.toQueryString(), new GetResponseHandler(this, request));
		} else if (request.getMode() == 1) {
			// The URL still carries the client fields and method, while every parameter, method
			// included, also goes in the body.
			RequestParams params = new RequestParams();
			for (String key : (Set<String>) request.getParams().keySet()) {
				params.put(key, (String) request.getParams().get(key));
			}

			if (request.getFiles() != null && request.getFiles().size() > 0) {
				// A file that cannot be opened is skipped after its stack trace is printed.
				for (File file : (Set<File>) request.getFiles().keySet()) {
					try {
						params.put("", file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
			client.post(request.toQueryString(), params, new PostResponseHandler(this, request));
		}
	}

	/**
	 * Same as send, as is execute.
	 */
	public void load(ApiRequest request) {
		send(request);
	}

	public void execute(ApiRequest request) {
		send(request);
	}

	/**
	 * Loads a full request URL, e.g. a server "next" link.
	 */
	public void load(String url) {
		send(ApiRequest.fromUrl(url));
	}

	public void reset() {

	}

	public void cancel() {

	}

	public void release() {

	}

}
