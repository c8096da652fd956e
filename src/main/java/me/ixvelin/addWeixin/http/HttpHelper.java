/*
 * Wraps a URL, method code, tag and name/value parameters into an HttpRequest and hands it to an
 * HttpEngine, returning the engine's response. It also builds Apache HttpClient instances with
 * fixed connection settings for a given timeout in seconds.
 */
package me.ixvelin.addWeixin.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.net.DefaultCallback;
import me.ixvelin.addWeixin.net.HttpEngine;
import me.ixvelin.addWeixin.net.HttpRequest;
import me.ixvelin.addWeixin.net.HttpResponse2;
import me.ixvelin.addWeixin.net.HttpSetup;
import me.ixvelin.addWeixin.net.ResponseCallback;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpHelper {
	/**
	 * Both constructors set this to a DefaultHttpExecutor.
	 */
	private HttpEngine engine;

	public HttpHelper() {
		engine = new DefaultHttpExecutor();
	}

	public HttpHelper(boolean defaultOrSelfDef) {
		engine = new DefaultHttpExecutor();
	}

	/**
	 * Builds the request with heads as its headers. The params are collapsed into a map first, so
	 * for a repeated name only the last value is kept, and the order sent follows the HashMap, not
	 * the argument order.
	 */
	private HttpResponse2 sendRequest(String url, HashMap heads, int method, long tag,
			final ResponseCallback pl, NameValuePair... params) {

		HttpRequest req = new HttpRequest();
		req.headers = heads;
		req.method = method;
		req.tag = tag;

		// Null or empty params leave req.params unset.
		if (params != null && params.length > 0) {
			Map<String, String> conf = new HashMap<String, String>();
			for (NameValuePair nameValuePair : params) {
				conf.put(nameValuePair.getName(), nameValuePair.getValue());
			}
			req.params = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> entry : conf.entrySet()) {
				req.params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		// A null callback is replaced by a DefaultCallback, so the engine always receives one.
		ResponseCallback pl2 = pl == null ? new DefaultCallback() : pl;

		return engine.execute(url, req, pl2);
	}

	/**
	 * Example: 15 gives 15 000 ms for both the connect and read timeouts.
	 */
	public static final HttpClient createClient(int timeout_second) {
        final HttpParams params = createParams(timeout_second);
        return ClientFactory.create(params);
    }
	
	private static final HttpParams createParams(int timeout_second) {
        final HttpParams params = new BasicHttpParams();

        // With stale checking off, pooled connections are not tested before reuse.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, timeout_second * 1000);
        HttpConnectionParams.setSoTimeout(params, timeout_second * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);

        // Redirect responses are returned as they are instead of being followed.
        HttpClientParams.setRedirecting(params, false);
        HttpProtocolParams.setUserAgent(params, "android");
        
        // App-specific setup runs after the defaults above and before the cookie policy is set.
        HttpSetup.configure(Myapplication.getInstance(), params);
        HttpClientParams.setCookiePolicy(params, CookiePolicy.BROWSER_COMPATIBILITY);

        return params;
    }

	/**
	 * Sends with no extra headers.
	 */
	public HttpResponse2 send(String url, int method, long tag, ResponseCallback pl, NameValuePair... params) {
		return sendRequest(url, null, method, tag, pl, params);
	}

	public HttpResponse2 sendSimple(String url, int method, ResponseCallback pl) {
		// Uses tag -1 and sends no parameters.
		return send(url, method, -1, pl);
	}

}
