/*
 * Reacts to the cancel broadcast sent from the download notification's button by tearing down the
 * owning service's download.
 */
package me.ixvelin.addWeixin.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CancelActionReceiver extends BroadcastReceiver{
	final MyDownLoadService service;
	
	CancelActionReceiver( MyDownLoadService service){
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(MyDownLoadService.cancelAction)) {
			// Set first so that later progress callbacks stop re-posting the notification.
			service.cancelled = true;
			service.downloader.cancelRequest(service.apkPath);
			service.notificationManager.cancel(101);
			service.stopSelf();
		}
	}
}
