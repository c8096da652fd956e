// Stand-in for the WeChat SDK's BaseResp: a result from WeChat, carried in an Intent's extras (toBundle/fromBundle).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    /** Extras key: which kind of result the bundle holds (see IWXAPI.handleIntent). */
    public static final String KEY_TYPE = "_wxapi_command_type";

    public int errCode;
    public String errStr;
    public String transaction;

    public int getType() {
        return 0;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_errstr", errStr);
        bundle.putString("_wxapi_baseresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errCode=" + errCode + ", errStr=" + errStr + "}";
    }
}
