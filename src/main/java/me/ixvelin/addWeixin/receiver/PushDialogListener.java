/*
 * Confirm handler for the push dialog. It takes "next" from the receiver's static pushMessage at
 * tap time and routes there through JumpRouter with a "push" marker parameter, so a newer push
 * arriving first changes the target.
 */
package me.ixvelin.addWeixin.receiver;

import android.app.Dialog;
import android.util.Log;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.JumpRouter;
import me.ixvelin.addWeixin.dialog.DialogActionCallback;

class PushDialogListener implements DialogActionCallback{
	final PushDemoReceiver receiver;
	
	PushDialogListener( PushDemoReceiver receiver){
		this.receiver = receiver;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onAction(Dialog d) {
		try {
			String next = PushDemoReceiver.pushMessage.getString("next");
			Log.e("MyPushManager","push跳转链接:"+next);
			HashMap params = new HashMap();
			params.put("push", "push");
			JumpRouter.jump(next,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
