/*
 * Handles the reply to a GET sent by ApiRequester. The body is parsed with fastjson into a
 * JSONObject and wrapped in an ApiResponse. Success goes to a ResultDispatchTask, which delivers
 * it to the listener once the current view can exit. Failure calls the listener's onFailure at
 * once.
 */
package me.ixvelin.addWeixin.api;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.Header;

import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class GetResponseHandler extends BaseJsonHttpResponseHandler {
	final ApiRequester owner;
	final ApiRequest request;

	GetResponseHandler(ApiRequester owner, ApiRequest request) {
		super();
		this.owner = owner;
		this.request = request;
	}
	/**
	 * Runs for both outcomes; the parsed object arrives as the response or as the errorResponse.
	 */
	@Override
	protected Object parseResponse(String responseBody, boolean isFailure) {
		return parseBody(responseBody, isFailure);
	}
	
	public void onSuccess(int statusCode, Header[] headers, String responseBody, JSONObject response) {
		ApiResponse result = new ApiResponse();
		result.setData(response);
		if (owner.listener != null) {
			new ResultDispatchTask(owner.listener, request, result).execute();
		}
	}

	/**
	 * Casts the parsed object and passes it on to the JSONObject overload.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody, Object response) {
		this.onSuccess(statusCode, headers, responseBody, (JSONObject)response);
	}

	public void onFailure(int statusCode, Header[] headers, Throwable e, String responseBody, JSONObject errorResponse) {
		ApiResponse result = new ApiResponse();
		// Only a timeout gets an info.error message for getErrorMessage. Other failures leave data
		// null, so isSuccess is false and the error message is "".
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
		Logger.error("api", "请求错误");
		
		if (owner.listener != null) {
			owner.listener.onFailure(request, result);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e, String responseBody, Object errorResponse) {
		this.onFailure(statusCode, headers, e, responseBody, (JSONObject)errorResponse); 
	}
	
	/**
	 * The failure flag is ignored, so error bodies are parsed the same way.
	 */
	protected JSONObject parseBody(String body, boolean err) {
		JSONObject obj = JSON.parseObject(body);
		
		return obj;
	}
}
