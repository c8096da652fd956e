/*
 * Keeps three counters (messages, accounts, exchanges) in step with the server and offers them for
 * a badge. requestCounts sends misc_getNum. onSuccess walks the returned "item" array and sends
 * each num to the setter matching its method name. Each setter posts event 20 only when the value
 * actually changes. refreshCounts wraps requestCounts in a time check, and getBadgeText sums the
 * three counters.
 */
package me.ixvelin.addWeixin.core;

import android.os.Handler;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONArray;

public class MessageCountManager implements ResponseListener {
	private static MessageCountManager instance;
	/**
	 * Created in the field initializer, so the Handler binds to the looper of whichever thread
	 * first builds the manager.
	 */
	private Handler handler = new CountHandler(this);
	private long lastCheckTime;
	private int messageCount;
	private int accountCount;

	public MessageCountManager() {
		requestManager = ApiRequester.create();
		requestManager.setListener(this);
		requestManager.reset();
	}

	private ApiRequester requestManager;

	public static MessageCountManager getInstance() {
		if (instance == null)
			instance = new MessageCountManager();
		return instance;
	}

	public synchronized void setAccountCount(int num) {
		if (accountCount != num) {
			accountCount = num;
			EventBus.getInstance().post(20, (Object) null);
		}
	}

	@Override
	public void onSuccess(ApiRequest request, ApiResponse response) {
		try {
			if (response != null && response.getData() != null) {
				JSONArray item = response.getData().getJSONArray("item");
				// A missing "item" array, method or num throws inside the loop. The catch below
				// then skips the remaining entries but keeps the counters already set.
				for (int i = 0; i < item.size(); i++) {
					String method = item.getJSONObject(i).getString("method");
					int num = item.getJSONObject(i).getInteger("num");
					if (method.equals("messages.get"))
						setMessageCount(num);
					else if (method.equals("wxaccount.get"))
						setAccountCount(num);
					else if (method.equals("exchangeWechat.receive.list"))
						setExchangeCount(num);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reset() {
		instance = null;
	}

	public synchronized void setMessageCount(int num) {
		if (messageCount != num) {
			messageCount = num;
			EventBus.getInstance().post(20, (Object) null);
		}
	}

	@Override
	public void onFailure(ApiRequest request, ApiResponse response) {
	}

	public void requestCounts() {
		ApiRequest request = ApiRequest.forMethod(ApiMethod.misc_getNum);
		requestManager.send(request);
		// The timestamp is taken when the request is sent, not when it answers, so a failed
		// request still restarts the 60 ms window.
		lastCheckTime = System.currentTimeMillis();
	}

	private int exchangeCount;

	public synchronized void setExchangeCount(int num) {
		if (exchangeCount != num) {
			exchangeCount = num;
			EventBus.getInstance().post(20, (Object) null);
		}
	}

	public void refreshCounts() {
		Logger.error("MessageTipManager", "调用了");
		// A request is skipped if the last one was sent under 60 ms ago. A fresh manager has
		// lastCheckTime 0, so its first call always sends.
		if ((System.currentTimeMillis() - lastCheckTime < 60L))
			Logger.error("MessageTipManager", " 条件不满足");
		else
			requestCounts();
	}

	public int getExchangeCount() {
		return exchangeCount;
	}

	public int getMessageCount() {
		return messageCount;
	}

	public int getAccountCount() {
		return accountCount;
	}

	public String getBadgeText() {
		int allCount = messageCount + accountCount + exchangeCount;
		// For example, 3 messages, 4 accounts and 5 exchanges total 12, shown as "N". A total of 7
		// shows "7", and 0 shows an empty string.
		return allCount > 9 ? "N" : allCount == 0 ? "" : String.valueOf(allCount);

	}
}
