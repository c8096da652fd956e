/*
 * Fetches a list of alert items from the server and shows them one dialog at a time. requestAlert
 * sends the misc_alert call, and onSuccess stores the returned "item" array and shows its first
 * entry. showNextItem takes the head of the queue and picks a dialog type from the url in the
 * item's "next" field. Each dialog's dismiss listener calls showNextItem again, so closing one
 * dialog opens the next until the array is empty.
 */
package me.ixvelin.addWeixin.core;

import android.net.Uri;
import android.os.Handler;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.dialog.CreateCardSuccessDialog;
import me.ixvelin.addWeixin.dialog.MessageAlertDialog;
import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class GoldTipManager implements ResponseListener {
	/**
	 * Created lazily by getInstance. reset sets it back to null, so the next getInstance builds a
	 * fresh manager with a new requester.
	 */
	private static GoldTipManager instance;
	private ApiRequester requestManager;
	
	private JSONArray pendingItems;
	/**
	 * Time of the last successful response in milliseconds. It stays 0 until the first one, so the
	 * first tryShowAlert always passes the time check.
	 */
	private long lastCheckTime;

	public GoldTipManager() {
		requestManager  = ApiRequester.create();
		requestManager.setListener(this);
		requestManager.reset();
	}

	public static GoldTipManager getInstance() {
		if (instance == null)
			instance = new GoldTipManager();
		return instance;
	}

	final void showNextItem() {
		if (pendingItems != null && pendingItems.size() > 0) {
			// remove(0) consumes the item, so each item is shown once and the queue shrinks as
			// dialogs close.
			JSONObject item = (JSONObject) pendingItems.remove(0);
			String url = item.getString("next");
			// If the url's "method" query parameter is get.gold, the item gets the self-closing
			// gold dialog. Every other item gets a message alert whose button follows the url.
			if (Uri.parse(url).getQueryParameter("method").equals("get.gold")) {
				CreateCardSuccessDialog d = new CreateCardSuccessDialog(MainActivity.getInstance());
				d.setContent(item.getString("desc"));
				d.setAction(item.getString("action"));
				d.setOnDismissListener(new GoldDismissListener(this));
				d.show();
				// The gold dialog closes itself after 2000 ms unless the user has already closed
				// it.
				new Handler().postDelayed(new DismissDialogTask(this, d), 2000L);
			} else {
				MessageAlertDialog d = new MessageAlertDialog(MainActivity.getInstance());
				d.setContent(item.getString("desc"));
				d.setImageResource(R.mipmap.icn_msg_alert_gold);
				d.getConfirmView().setText(item.getString("action"));
				d.setOnDismissListener(new AlertDismissListener(this));
				d.getConfirmView().setOnClickListener(new AlertClickListener(this, d, url));
				d.show();
			}
		}
	}

	public void requestAlert() {
		ApiRequest request = ApiRequest.forMethod(ApiMethod.misc_alert);
		requestManager.send(request);
	}

	@Override
	public void onFailure(ApiRequest request, ApiResponse response) {
	}

	@Override
	public void onSuccess(ApiRequest request, ApiResponse response) {
		if (response != null && response.getData() != null) {
			lastCheckTime = System.currentTimeMillis();
			pendingItems = response.getData().getJSONArray("item");
			showNextItem();
		}
	}

	public void reset() {
		instance = null;
	}

	public void tryShowAlert() {
		Logger.error("MessageTipManager", "调用了");
		// Waits 60000000 ms (1000 minutes) after the last successful fetch. Inside that window
		// only a log line is written and nothing is requested.
		if (System.currentTimeMillis() - lastCheckTime < 60000000L)
			Logger.error("MessageTipManager", " 条件不满足");
		else
			requestAlert();
	}
}
