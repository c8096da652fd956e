/*
 * Handles push-service broadcasts. A transparent message is parsed into the static pushMessage
 * and, for a logged-in user, is shown either as a dialog on MainActivity or as a system
 * notification. A client-id broadcast is passed to PushBindManager for binding. The dialog's
 * confirm action is handled by PushDialogListener, which reads the same pushMessage.
 */
package me.ixvelin.addWeixin.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.WelcomeActivity;
import me.ixvelin.addWeixin.core.MessageCountManager;
import me.ixvelin.addWeixin.core.PushBindManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.dialog.PushDialog;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * 
 *         功能： 1.接收处理透传消息 2.接收上报的cid
 *         
 */
public class PushDemoReceiver extends BroadcastReceiver {

	/**
	 * Kept as it is when the payload is null or fails to parse.
	 */
	public static JSONObject pushMessage;
	
	public static long lastPushTime = 0;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Exceptions, such as one from a broadcast without extras, are only printed.
		try {
			Bundle bundle = intent.getExtras();
			Log.e("PushDemoReceiver", "onReceive() action=");
			switch (bundle.getInt("action")) {
			case 10001:
				// 获取透传数据
				byte[] payload = bundle.getByteArray("payload");

				if (payload != null) {
					try {
						String obj= new String(payload);
						pushMessage = JSON.parseObject(obj);
						Log.e("PushDemoReceiver", "推送内容:"+pushMessage.toString());
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
				// Unless the auth is non-blank and stored auth is present, nothing is shown.
				if(StringUtil.isBlank(UserManager.getAuth())==false && UserManager.isStoredAuthEmpty() == false){
					// With a MainActivity instance, counts are refreshed and the tip goes into a
					// dialog on that activity instead of a notification.
					if(MainActivity.getInstance()!=null){
						MessageCountManager.getInstance().requestCounts();
						lastPushTime = System.currentTimeMillis();
						try {
							String tip = pushMessage.getString("tip");
							PushDialog dialog = new PushDialog(MainActivity.getInstance());
							dialog.setContent(tip);
							dialog.setConfirmListener(new PushDialogListener(this));
							dialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						try {
							String tip = pushMessage.getString("tip");
							String next = pushMessage.getString("next");
							
							// 1.获取通知管理器
							NotificationManager manager = (NotificationManager) context
									.getSystemService(Context.NOTIFICATION_SERVICE);
							// 2.创建Notification对象，设置相关的属性
							Notification notification = new Notification(
									R.drawable.addweixin, "你有一条新消息",
									System.currentTimeMillis());
							// Auto-cancel removes the notification once the user taps it.
							notification.flags = Notification.FLAG_AUTO_CANCEL;
							
							// The "next" value travels as the "action" extra. NEW_TASK is needed
							// because a receiver context has no activity task.
							Intent intent2 = new Intent(context, WelcomeActivity.class);
							intent2.putExtra("action", next);
							intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);

							// Request code and notify id are both R.string.app_name, so a new push
							// replaces the previous notification. FLAG_UPDATE_CURRENT gives the
							// existing PendingIntent the newer extra.
							notification.setLatestEventInfo(context, "你有一条新消息",
									tip, PendingIntent.getActivity(context,
											R.string.app_name, intent2,
											PendingIntent.FLAG_UPDATE_CURRENT));
							// 4.把notification提供给notificationManager进行管理
							manager.notify(R.string.app_name, notification);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				break;

			case 10002:
				// 获取ClientID(CID)
				String cid = bundle.getString("clientid");
				
				Log.e("MyPushManager","cid:"+cid);
				
				PushBindManager.getInstance().bindClientId(cid);

				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
