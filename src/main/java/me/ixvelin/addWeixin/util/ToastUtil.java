package me.ixvelin.addWeixin.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import me.ixvelin.addWeixin.application.Myapplication;

public class ToastUtil {

	/**
	 * A short toast; with no activity (none alive yet) it is shown through the application.
	 */
	public static void showToast(Activity activity, String text) {
		Context context = activity != null ? activity : Myapplication.getInstance();
		// Toast.makeText needs a thread with a Looper, so call this from the UI thread.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Activity activity, String text) {
		showToast(activity, text);
	}
}
