/*
 * List page for exchange items inside the message pager. The constructor creates one listener,
 * initViews subscribes it to events 30, 26 and 36, and onRemoved unsubscribes it, so while
 * attached the view handles item removals, a tab switch and refreshes. loadUrl asks the handler
 * for the exchange list, and onShow copies the handler's items into the adapter.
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

public class MessageExchangeView extends BaseListView {
	private EventReceiver listener;
	
	public MessageExchangeView(Context context) {
		super(context);
		listener=new ExchangeListener(this);
	}
	@Override
	public void showEmptyView() {
		super.showEmptyView();
	}
	@Override
	public void onSuccess(ApiRequest request,ApiResponse response) {
	
		super.onSuccess(request, response);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_message_exchange;
	}
	@Override
	public void onShow() {
		super.onShow();
		adapter.setItems(handler.getItems());

		// Resets the exchange badge count only when the last request used offset "0" and this page
		// is the pager's current one; a missing offset or a parent that is not a pager throws, and
		// the exception is only printed.
		try {
			if(((String)this.getHandler().getRequest().getParams().get("offset")).equals("0")){
				if(((BasePagerView)getParentView()).getView().equals(this)){
					MessageCountManager.getInstance().setExchangeCount(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void initViews() {
		super.initViews();
		EventBus.getInstance().register(30, listener);
		EventBus.getInstance().register(26, listener);
		EventBus.getInstance().register(36, listener);
	}

	@Override
	public void onRemoved() {
		super.onRemoved();
		EventBus.getInstance().unregister(listener);
	}
	@Override
	public void loadUrl() {
		super.loadUrl();
		handler.load(ApiMethod.exchangeWechat_receive_list);
	}
	@Override
	public BaseJsonArrayAdapter createAdapter() {
		return new ExchangeAdapter(this);
	}
}
