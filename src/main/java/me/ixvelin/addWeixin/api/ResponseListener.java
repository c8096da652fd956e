/*
 * Receives each request's outcome from the response handlers, together with its request.
 */
package me.ixvelin.addWeixin.api;

public interface ResponseListener {
	public void onSuccess(ApiRequest request, ApiResponse response);

	public void onFailure(ApiRequest request, ApiResponse response);
}
