// Stand-in for the WeChat SDK's BaseReq: a request the app would hand to WeChat (here nothing takes it).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
