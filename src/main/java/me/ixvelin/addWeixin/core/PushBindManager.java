/*
 * Registers this device's push client id with the server through the push_bind call and logs
 * whether the server accepted it.
 */
package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.log.Logger;

public class PushBindManager implements ResponseListener {
	private static PushBindManager instance;
	private ApiRequester requestManager;

	public PushBindManager() {
		// Unlike the other managers in this package, the requester is built with new
		// ApiRequester() and is not reset.
		requestManager = new ApiRequester();
		requestManager.setListener(this);
	}

	public static PushBindManager getInstance() {
		if (instance == null)
			instance = new PushBindManager();
		return instance;
	}

	public void bindClientId(String clientId) {
		ApiRequest request = ApiRequest.forMethod(ApiMethod.push_bind);
		request.putParam("cid", clientId);
		requestManager.send(request);
		requestManager.send(request);

	}

	@Override
	public void onSuccess(ApiRequest request, ApiResponse response) {
		// onSuccess means a response arrived, and isSuccess tells whether the bind itself was
		// accepted. Both outcomes are only logged.
		if (response.isSuccess())
			Logger.error("MyPushManager", "绑定成功");
		else
			Logger.error("MyPushManager", "绑定失败");

	}

	@Override
	public void onFailure(ApiRequest request, ApiResponse response) {
		// A transport failure is logged the same way as a rejected bind, and nothing is retried
		// here.
		Logger.error("MyPushManager", "绑定失败");

	}
}
