package me.ixvelin.addWeixin.net;

import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;

/**
 * The network as the last check found it, with the proxy requests must go through (none when
 * null).
 */
public class NetworkState {
	/**
	 * The fields are package-private, so only code in this package fills them in.
	 */
	boolean connected;
	HttpHost proxy;
	List<NameValuePair> proxyHeaders;

	public boolean isConnected() {
		return connected;
	}

	public HttpHost getProxy() {
		return proxy;
	}

	public List<NameValuePair> getProxyHeaders() {
		return proxyHeaders;
	}
}
