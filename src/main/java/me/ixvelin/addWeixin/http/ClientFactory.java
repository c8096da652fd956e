package me.ixvelin.addWeixin.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

class ClientFactory {

	/**
	 * A new client with the given settings, for one request.
	 */
	static HttpClient create(HttpParams params) {
		// Each call returns a new client, built on the params object as given.
		return new DefaultHttpClient(params);
	}
}
