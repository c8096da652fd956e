/*
 * Downloads an APK from the URL given in the start intent, shows its progress in an ongoing
 * notification with a cancel button, and opens the package installer on the saved file. onCreate
 * builds the RequestRegistry and registers this service as its callback. onStartCommand starts a
 * request only while no download is running, and the registry then drives onProgress, onResult and
 * onComplete. CancelActionReceiver reads the notification id 101, the cancelled flag, downloader
 * and apkPath directly.
 */
package me.ixvelin.addWeixin.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.io.File;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.cell.FeedHeadersView;
import me.ixvelin.addWeixin.core.RequestRegistry;
import me.ixvelin.addWeixin.core.TaskCallback;
import me.ixvelin.addWeixin.util.StringUtil;

public class MyDownLoadService extends Service implements TaskCallback {
	private String url;

	private boolean downloading = false;

	private Notification notification = null;
	private RemoteViews notificationView;

	private BroadcastReceiver cancelReceiver;
	NotificationManager notificationManager = null;
	static String cancelAction = "click_cancel";

	/**
	 * Last percentage that was posted to the notification.
	 */
	private int lastProgress = 0;

	boolean cancelled = false;

	private void updateProgress(int p) {
		// Throttles updates: starting from lastProgress 0, a value of 2 is skipped, 3 is posted,
		// then 6, and nothing is posted after a cancel.
		if (p - lastProgress > 2 && cancelled == false) {
			lastProgress = p;
			RemoteViews contentView = notification.contentView;
			contentView.setProgressBar(R.id.progress, 100, p, false);
			contentView.setTextViewText(R.id.num, p + "%");

			notificationManager.notify(101, notification);
		}

	}

	private void showNotification() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.flags = Notification.FLAG_NO_CLEAR;
		// 设置通知栏显示内容
		/**
		 * 最常使用的几个属性，对应如下
		 * 
		 * icon—-设置通知的图标
		 * 
		 * contentView—–设置通知栏的View
		 * 
		 * contentIntent—当点击消息时意图
		 * 
		 * tickerText——–通知产生时，首先在通知栏显示
		 */

		Intent intent = new Intent(getApplicationContext(), FeedHeadersView.class);
		/**
		 * getActivity 点击消息时的intent类
		 */
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
		notificationView = new RemoteViews(getPackageName(), R.layout.notification_view);
		notificationView.setProgressBar(R.id.progress, 100, 0, false);
		notificationView.setTextViewText(R.id.num, "0%");
		cancelReceiver = new CancelActionReceiver(this);
		IntentFilter cancelFilter = new IntentFilter();
		cancelFilter.addAction(cancelAction);
		registerReceiver(cancelReceiver, cancelFilter);
		PendingIntent pendingCancel = PendingIntent.getBroadcast(MyDownLoadService.this, 0, new Intent(cancelAction), 0);
		notificationView.setOnClickPendingIntent(R.id.cancel, pendingCancel);
		notification.contentView = notificationView;

		notification.tickerText = "正在下载";
		notification.icon = R.mipmap.addweixin;
		notification.contentIntent = pendingIntent;

		notificationManager.notify(101, notification);
	}

	private void cancelNotification() {
		notificationManager.cancel(101);
	}

	@Override
	public void onProgress(float progress) {
		// Scales the value by 100 and truncates it, so 0.456 gives 45.
		updateProgress((int) (progress * 100));
	}

	@Override
	public void onResult(String result) {
		downloading = false;

		// 下载完成后打开安装界面
		Uri data = Uri.fromFile(new File(result));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed because the installer activity is started from a service rather than from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(data, "application/vnd.android.package-archive");
		startActivity(intent);
		cancelNotification();
		stopSelf();
	}

	@Override
	public void onComplete() {
		// Unlike onResult, this does not cancel the notification.
		downloading = false;
		stopSelf();
	}

	RequestRegistry downloader;

	String apkPath;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created here so the registry exists before onStartCommand starts a request and before
		// the receiver calls cancelRequest.
		downloader = new RequestRegistry();
		downloader.setListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is created only in showNotification, so it is null when no download started
		// or the SDK check skipped the notification.
		if (cancelReceiver != null) {
			unregisterReceiver(cancelReceiver);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// Repeated starts are ignored while a download runs, so the first URL is kept.
			if (downloading == false) {
				url = intent.getStringExtra("url");
				// The file goes in CacheManager.appDir under a name derived from the URL by
				// StringUtil.md5String, and the receiver cancels by this same path.
				apkPath = CacheManager.appDir + StringUtil.md5String(url) + ".apk";
				downloader.startRequest(url, apkPath);
				downloading = true;
				if (Build.VERSION.SDK_INT >= 11) {
					showNotification();

				}
			}
		} catch (Exception e) {
			// Failures are only logged, and if startRequest throws, downloading stays false so
			// that a later start can try again.
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
