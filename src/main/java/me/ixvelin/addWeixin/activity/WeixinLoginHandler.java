/*
 * Handles the JSON replies of the two WeChat OAuth calls made during login and chains them. A
 * reply from the access-token endpoint goes to fetchWechatUserInfo. A reply from the user-info
 * endpoint is stored through UserManager and turned into a register request, sent through the
 * login screen's request manager. Replies are parsed with fastjson in parseResponse before either
 * callback runs.
 */
package me.ixvelin.addWeixin.activity;

import org.apache.http.Header;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class WeixinLoginHandler extends BaseJsonHttpResponseHandler<JSONObject> {

    final LoginActivity activity;

    WeixinLoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawResponse, JSONObject response) {
        // One handler serves both calls, so the request URI prefix decides the step, and a success
        // from any other URL is ignored.
        String url = getRequestURI().toString();
        if (url.startsWith("https://api.weixin.qq.com/sns/oauth2/access_token")) {
            activity.fetchWechatUserInfo(response);
        } else if (url.startsWith("https://api.weixin.qq.com/sns/userinfo")) {
            UserManager.setWechatInfo(response);
            Logger.debug("Weixin", ">>" + response);

            Logger.debug("WeixinLogin", "" + response.getString("nickname"));
            Logger.debug("WeixinLogin", "" + response.getString("openid"));
            Logger.debug("WeixinLogin", "" + response.getString("sex"));

            Logger.debug("WeixinLogin", "" + response.getString("headimgurl"));

            // Most register fields are read back from UserManager right after setWechatInfo, so
            // they come from this reply; unionid is taken from the reply directly.
            ApiRequest request = ApiRequest.forMethod(ApiMethod.register);
            request.putParam("openid", UserManager.getOpenId());
            request.putParam("nickname", UserManager.getNickname());
            request.putParam("sex", UserManager.getSex());
            request.putParam("unionid", response.getString("unionid"));
            request.putParam("headimgurl", UserManager.getHeadImgUrl());
            activity.requestManager.send(request);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String rawResponse, JSONObject response) {
        // Failures are only logged, and the login screen is not notified.
        Logger.debug("Weixin", ">>" + response);
    }

    @Override
    protected JSONObject parseResponse(final String response, boolean reset) {
        return JSON.parseObject(response);
    }
}
