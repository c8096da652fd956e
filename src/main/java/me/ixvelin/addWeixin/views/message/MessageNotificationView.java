/*
 * List page for notification messages in the message pager. It subscribes its listener to event 21
 * in onCreate, where the sibling pages use initViews, and unsubscribes in onRemoved. loadUrl
 * requests the message list, and onShow copies the handler's items into an adapter that marks rows
 * deletable.
 */
package me.ixvelin.addWeixin.views.message;

import android.content.Context;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.core.MessageCountManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.views.base.BaseListView;
import me.ixvelin.addWeixin.views.base.BasePagerView;

public class MessageNotificationView extends BaseListView {
	private EventReceiver listener;
	public MessageNotificationView(Context context) {
		super(context);
		listener=new NotificationListener(this);
	}

	@Override
	public void onSuccess(ApiRequest request,ApiResponse response) {

		super.onSuccess(request, response);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		EventBus.getInstance().register(21, listener);
	}
	@Override
	public int getLayoutId() {
		return R.layout.view_message_notify;
	}

	@Override
	public void onShow() {
		super.onShow();

		adapter.setItems(handler.getItems());
		// Clears the message badge count only for a request with offset "0" while this is the
		// pager's current page; exceptions are printed and ignored.
		try {
			if(((String)this.getHandler().getRequest().getParams().get("offset")).equals("0")){
				if(((BasePagerView)getParentView()).getView().equals(this)){
					MessageCountManager.getInstance().setMessageCount(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onRemoved() {
		super.onRemoved();
		EventBus.getInstance().unregister(listener);
	}

	@Override
	public void loadUrl() {
		super.loadUrl();
		handler.load(ApiMethod.messages_get);
	}

	@Override
	public BaseJsonArrayAdapter createAdapter() {
		// Every item this adapter binds gets canDel set to true from this flag.
		NotificationAdapter adpt=new NotificationAdapter();
		adpt.setCanDelete(true);
		return adpt;
	}
}
