/*
 * Receives callbacks from the WeChat app through the application's wx API object. onResp shows a
 * share-result toast chosen by error code. For an authorization response whose state is login, it
 * starts LoginActivity with the returned code.
 */
package me.ixvelin.addWeixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpClient;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import me.ixvelin.addWeixin.activity.LoginActivity;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.ToastUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private AsyncHttpClient asyncClient;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    asyncClient=new AsyncHttpClient();
	    Myapplication.getInstance().getWxApi().handleIntent(getIntent(), this);
	    // Finishes right after handing the launch intent to the API, so it shows no screen of its
	    // own.
	    finish();
	    
	}
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // setIntent keeps getIntent in step with the newer intent.
	    this.setIntent(intent);
	    Myapplication.getInstance().getWxApi().handleIntent(intent, this);
	}
	 @Override
	 public void onReq(BaseReq arg0) {     
	 }
	   //这里获得后台app的返回状态
	 @Override    
	 public void onResp(BaseResp arg0) {
		 Logger.debug("Weixin", arg0+"");
		 try {
			String result;
			// ERR_OK shows "share succeeded", ERR_USER_CANCEL shows "share cancelled", and every
			// other code shows "share failed".
			switch(arg0.errCode){
			case BaseResp.ErrCode.ERR_OK:
				result = "分享成功";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "分享取消";
			 
				break;
			default:
				result = "分享失败";
			 
			
			}
			// The toast is shown for every response, including login ones, and any exception it
			// throws is only printed.
			ToastUtil.showToast( MainActivity.getInstance() , result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		 try {
			if(arg0 instanceof SendAuth.Resp){
					SendAuth.Resp response = (SendAuth.Resp)arg0;
					// Only a state equal to login continues; a null state is skipped.
					if(response.state!=null&&response.state.equals("login")){
						
						Logger.debug("WX", ">>>>"+ response.code);
						Logger.debug("WX", ">>>>"+ response.state);
						Bundle bundle = new Bundle();
						response.toBundle(bundle);
						Logger.debug("WX", ">>>>"+ bundle);
						Intent i = new Intent();
						i.setClass(Myapplication.getInstance(), LoginActivity.class);
						i.setAction("Login");
						i.putExtra("code", response.code);
						// NEW_TASK is required because the start goes through the application
						// context rather than an Activity.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						Myapplication.getInstance().startActivity(i);
					}
			}
			} catch (Exception e){
				e.printStackTrace();
			}
	 }     
}
