// Stand-in for the WeChat SDK's IWXAPI: WeChat is not installed here, so nothing is handed off; handleIntent still turns a result carried in an Intent's extras (written by BaseResp.toBundle) into the handler's onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean openWXApp();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
