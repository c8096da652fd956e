/*
 * Handles the reply to a POST sent by ApiRequester, parsing the body with fastjson into a
 * JSONObject wrapped in an ApiResponse. Unlike the GET handler, success calls the listener's
 * onSuccess directly in the callback rather than through ResultDispatchTask. Failure also goes
 * straight to onFailure.
 */
package me.ixvelin.addWeixin.api;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.Header;

import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class PostResponseHandler extends BaseJsonHttpResponseHandler {
	final ApiRequester owner;
	final ApiRequest request;

	PostResponseHandler(ApiRequester owner, ApiRequest request) {
		super();
		this.owner = owner;
		this.request = request;
	}
	/**
	 * Used for both outcomes; the parsed body reaches the success or failure overloads below.
	 */
	@Override
	protected Object parseResponse(String responseBody, boolean isFailure) {
		return parseBody(responseBody, isFailure);
	}
	
	/**
	 * Delivers immediately, without waiting for a view transition.
	 */
	public void onSuccess(int statusCode, Header[] headers, String responseBody, JSONObject response) {
		ApiResponse result = new ApiResponse();
		result.setData(response);
		Logger.error("api", "Post请求成功");
		if (owner.listener != null) {
			owner.listener.onSuccess(request, result);
		}
	}

	/**
	 * Forwards to the JSONObject overload after a cast.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody, Object response) {
		this.onSuccess(statusCode, headers, responseBody, (JSONObject)response);
	}

	public void onFailure(int statusCode, Header[] headers, Throwable e, String responseBody, JSONObject errorResponse) {
		ApiResponse result = new ApiResponse();
		// A socket timeout gets an info.error text; any other failure leaves data null, so
		// getErrorMessage returns "".
		if(e instanceof SocketTimeoutException){
			try {
				JSONObject json = new JSONObject();
				JSONObject info = new JSONObject();
				info.put("error", "请求超时");
				json.put("info", info);
				result.setData(json);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		Logger.error("api", "Post请求错误");
		
		if (owner.listener != null) {
			owner.listener.onFailure(request, result);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e, String responseBody, Object errorResponse) {
		this.onFailure(statusCode, headers, e, responseBody, (JSONObject)errorResponse); 
	}
	
	/**
	 * Parses error bodies the same way, since the flag is not read.
	 */
	protected JSONObject parseBody(String body, boolean err) {
		JSONObject obj = JSON.parseObject(body);
		return obj;
	}
}
