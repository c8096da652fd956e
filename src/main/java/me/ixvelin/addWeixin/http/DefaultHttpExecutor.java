/*
 * Runs one HTTP request per call with the Apache client and streams the response body to a
 * callback in fixed-size chunks. The outcome is reported through a numeric cancel reason on the
 * returned response. doRequest checks connectivity and the URL and asks the callback whether to
 * proceed. It then builds a GET with query parameters, or a POST with a stream, multipart or form
 * body, adds range, caller and proxy headers, and reads the body. The totalLength field is shared
 * with UploadProgressReporter so that upload progress can be measured against the body size. Each
 * request that gets past the early checks creates its own client and shuts it down.
 */
package me.ixvelin.addWeixin.http;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.net.FileItem;
import me.ixvelin.addWeixin.net.HttpEngine;
import me.ixvelin.addWeixin.net.HttpRequest;
import me.ixvelin.addWeixin.net.HttpResponse2;
import me.ixvelin.addWeixin.net.HttpSetup;
import me.ixvelin.addWeixin.net.NetworkState;
import me.ixvelin.addWeixin.net.NetworkStateManager;
import me.ixvelin.addWeixin.net.ResponseCallback;
import me.ixvelin.addWeixin.log.Logger;

import com.mato.sdk.proxy.b_2;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;

public class DefaultHttpExecutor implements HttpEngine {

	private void logDebug(String msg) {
		Logger.debug("DefaultHttpExecutor",msg);
	}
	/**
	 * Delegates with isGet set to true, so requests made here carry their params in the query
	 * string rather than in a body.
	 */
	@Override
	public HttpResponse2 execute(String urlString, HttpRequest httpRequest, ResponseCallback callback) {
		return doRequest(true,urlString,httpRequest,callback);
	}
	
	/**
	 * Size in bytes of a POST body built in the multipart or form path, read by
	 * UploadProgressReporter as the denominator for upload progress; it is not changed for stream
	 * bodies or GETs.
	 */
	long totalLength =0;
	/**
	 * Never returns null: every exit yields a response whose cancelReason records where it
	 * stopped. The reasons are 7 without a connection, 6 for an empty URL, 5 when shouldRequest
	 * refuses, 4 when the client call throws, 1 or 2 when onStart or onData refuse, and 3 for a
	 * bad status or any other failure inside the try.
	 */
	private HttpResponse2 doRequest(boolean isGet, String urlString, HttpRequest httpRequest, ResponseCallback callback) {
		HttpResponse2 response = null;
		logDebug("method: " + (isGet?"Get":"Post") + ", execute :" + urlString);
		// The timeout defaults to 30 unless the request gives a positive value; 0 or a negative
		// timeout keeps the default.
		int to=30;
		if(httpRequest!=null&&httpRequest.timeout>0){
			to=httpRequest.timeout;
		}
		response = new HttpResponse2();
		response.callback=callback;

		NetworkState config = NetworkStateManager.getInstance().getState();
		if(config!=null&&config.isConnected()){
			if (TextUtils.isEmpty(urlString)) {
				response.cancelReason = 6;
				return response;
			}
			// This check runs before the URL is stored on the response, so a refused request comes
			// back with no url set.
			if (callback != null && !callback.shouldRequest(urlString)) {
				response.cancelReason = 5;
				return response;
			}

			response.url=urlString;

			InputStream inputStream = null;
			HttpUriRequest uriRequest = null;
			HttpClient httpClient=null;
			// The label lets a bad status skip body reading, while the finally block still closes
			// the stream, aborts the request, shuts down the client and calls onFinish.
			execute:
			try {
				if (isGet) {
					if(httpRequest!=null&&httpRequest.params!=null){
						urlString = HttpSetup.appendParams(urlString, httpRequest.params);
					}
					uriRequest = new HttpGet(urlString);
				} else {
					uriRequest = new HttpPost(urlString);

					HttpEntity entity;
					if(httpRequest!=null&&httpRequest.body!=null){
						entity = new StreamEntity(this,httpRequest.body);
					} else {
						totalLength=0;
						// Starts as a multipart body with no fixed boundary and UTF-8 text. It is
						// kept only when files are supplied; a params-only request swaps in a
						// URL-encoded form, and the upload listener is then not attached to what
						// is sent.
						entity = new UploadMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,null,
								Charset.forName(HTTP.UTF_8));
						((UploadMultipartEntity)entity).setListener(new UploadProgressReporter(this, callback));
						if(httpRequest!=null&&httpRequest.files!=null){
							if(httpRequest!=null&&httpRequest.params!=null){
								for(NameValuePair np:httpRequest.params){
									String name = np.getName();
									String value = np.getValue();
									// A parameter that fails to encode is printed and skipped, so
									// the upload still goes out with the remaining parts.
									try {
										((MultipartEntity)entity).addPart(name,new StringBody(value, Charset.forName(HTTP.UTF_8)));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							Set<String> keys = httpRequest.files.keySet();
							for(String key:keys){
								FileItem fileItem = httpRequest.files.get(key);
								// An entry with an empty name or path is dropped silently. The map
								// key becomes the part name, and the file name comes from the
								// path. A null entry throws, which ends the request with reason 3.
								if(!TextUtils.isEmpty(fileItem.name)&&!TextUtils.isEmpty(fileItem.path)){
									((MultipartEntity)entity).addPart(key,new FileBody(new File(fileItem.path)));
								}
							}

						}else if ((httpRequest!=null&&httpRequest.params!=null)){
							entity = new UrlEncodedFormEntity(httpRequest.params,HTTP.UTF_8);
						}
						// Taken after all parts are added, so the size covers the whole body; a
						// form body reports its encoded length here as well.
						totalLength = entity.getContentLength();
					}
					((HttpPost)uriRequest).setEntity(entity);
				}
	
				long rangerStart = 0;

				HttpResponse response2 = null;
				// Only a positive start adds a header: 500 gives RANGE: bytes=500-, which asks for
				// everything from byte 500 to the end. The same offset is passed to onStart and
				// stored on the response.
				if (httpRequest!=null&&httpRequest.rangeStart > 0) {
					rangerStart = httpRequest.rangeStart;
					uriRequest.addHeader("RANGE", "bytes=" + rangerStart + "-");

					response.rangeStart = rangerStart;
				}
				
				// Caller headers are added, not set, so a name given here that is also added
				// later, such as Accept-Encoding, is sent twice.
				if(httpRequest!=null&&httpRequest.headers!=null){
					Set<String> keys = httpRequest.headers.keySet();
					String value;
					for(String key:keys){
						value = httpRequest.headers.get(key);
						uriRequest.addHeader(key, value);
					}
				}

				uriRequest.addHeader("Accept-Encoding", "gzip"); 

				httpClient = HttpHelper.createClient(to);
				HttpSetup.applyParams(Myapplication.getInstance(), httpClient.getParams());
				try {
					// The proxy from b_2 is applied first. A proxy from the network state below
					// sets the same parameter afterwards and so takes its place. Failures here are
					// only printed.
					if(b_2.a()!=null){
						HttpHost proxy = new HttpHost(b_2.a().a(),b_2.a().b());
						httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			

				// apply the configured proxy and its extra headers
				if (config != null) {
					HttpHost proxy = config.getProxy();
					if (proxy != null) {
						if (config.getProxyHeaders() != null) {
							NameValuePair header;
							for(Iterator iter = config.getProxyHeaders().iterator(); iter.hasNext();) {
								header = (NameValuePair) iter.next();
								uriRequest.addHeader(header.getName(), header.getValue());
							}
						}
						
						httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
					}
				}
				
				// A failure to connect or send returns here with reason 4 and no onError call; the
				// finally block still runs, but the closing debug log is skipped.
				try {
					response2 = httpClient.execute(uriRequest, new BasicHttpContext());
				} catch (Exception e) {
					response.cancelReason=4;
					e.printStackTrace();
					Logger.error("System.err","execute Exception =" + urlString);
					return response;
				} 
				StatusLine status = response2.getStatusLine();
				int statusCode = status.getStatusCode();

				response.statusCode = statusCode;
				logDebug("statusCode :" + statusCode+"##" + urlString);
				// Both 200 and 206 count as success, so a ranged download that the server answers
				// in part carries on to body reading.
				if (statusCode != HttpStatus.SC_OK && statusCode!=HttpStatus.SC_PARTIAL_CONTENT) {
					response.cancelReason = 3;
					if (callback != null) {
						callback.onError(statusCode);
					}
					// leave the request, the result is still logged below
					break execute;
				}

				long contentLength = response2.getEntity().getContentLength();
				response.contentLength = contentLength;

				Header header = response2.getLastHeader("Transfer-Encoding");
				if (header != null && "chunked".equalsIgnoreCase(header.getValue())) {
					response.chunked=true;
				}
				// No decompression happens in this method; it only flags gzip on the response, and
				// onData receives the entity bytes as read.
				response.gzip = GzipDetector.isGzip(response2.getEntity());

				logDebug("contentLength : " + contentLength + ", trunked : " + response.chunked +", gzip: " + response.gzip);
				
				// onStart receives the range offset and the reported length, which the Apache
				// entity gives as -1 when unknown, such as on a chunked reply. Returning false
				// ends with reason 1 before any body is read.
				if (callback != null && !callback.onStart(rangerStart, contentLength)) {
					response.cancelReason = 1;
					return response;
				}

				HttpEntity entity = response2.getEntity();
				inputStream = entity.getContent();

				byte[] bCache;
				// Chunks are as large as the request's bufferSize when that is positive, otherwise
				// 10240 bytes.
				if (httpRequest!=null&&httpRequest.bufferSize > 0) {
					bCache = new byte[httpRequest.bufferSize];
				} else {
					bCache = new byte[10 * 1024];
				}

				int iLength;
				// onData returning false stops reading with reason 2, and that reason is already
				// set when the success check below runs.
				while ((iLength = inputStream.read(bCache, 0, bCache.length)) > 0) {
					if (callback != null && !callback.onData(bCache, 0, iLength)) {
						response.cancelReason = 2;
						break;
					}
				}
				entity.consumeContent();
				if(callback!=null&&response.isSuccess()){
					callback.onSuccess();
				}
			} catch (ClientProtocolException e) {
				response.cancelReason = 3;
			    if(callback != null) {
			    	try{
						callback.onError(4);}catch(Throwable e1){e1.printStackTrace();}
			    }
				e.printStackTrace();
			}catch(SocketTimeoutException timeout){
				response.cancelReason = 3;
				if(callback != null) {
					try{
						callback.onError(4);}catch(Throwable e){}
				}
				Logger.error("System.err","SocketTimeoutException =" + urlString);
			}catch(IOException timeout){
				response.cancelReason = 3;
				if(callback != null) {
					try{
						callback.onError(4);}catch(Throwable e){
							e.printStackTrace();
						}
				}
				timeout.printStackTrace();
			} catch (Throwable e) {
				response.cancelReason = 3;
				if(callback != null) {
					try{
						callback.onError(4);}catch(Throwable e2){
							e2.printStackTrace();
					}
				}
				e.printStackTrace();
			}finally{
				if (inputStream != null) {
					try{inputStream.close();}catch(Exception e){e.printStackTrace();}
				}
				if (uriRequest != null) {
					try{uriRequest.abort();}catch(Exception e){e.printStackTrace();}
				}
				if(httpClient!=null){
					try{httpClient.getConnectionManager().shutdown();}catch(Exception e){e.printStackTrace();}
				}
				if(callback!=null){
					try{callback.onFinish();}catch(Throwable e){e.printStackTrace();}
				}
			}

			logDebug("isCancel : " + response.isCancel() + ", reason :" + response.getCancelReason());
		}else{
			// No network state, or no connection, gives reason 7 without touching the callback.
			response.cancelReason = 7;
		}
		return response;
		
	}
}
