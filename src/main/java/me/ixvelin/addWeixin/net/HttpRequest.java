package me.ixvelin.addWeixin.net;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

import me.ixvelin.addWeixin.transfer.StreamSource;

/**
 * What to send: parameters, headers, files or a raw body, and how (timeout in seconds, read buffer,
 * range start).
 */
public class HttpRequest {
	public int method;
	public long tag;
	public List<NameValuePair> params;
	public Map<String, String> headers;
	public Map<String, FileItem> files;
	public StreamSource body;
	public int timeout;
	public int bufferSize;
	public long rangeStart;
}
