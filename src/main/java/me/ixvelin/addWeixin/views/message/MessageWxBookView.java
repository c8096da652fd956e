/*
 * List page for the number book in the message pager. Its listener is registered for events 22 and
 * 19 in initViews and removed in onRemoved. loadUrl requests the account list. onShow binds the
 * handler's items, may schedule the accepted-cell tip, and clears the account badge count on a
 * first-page load while this page is showing.
 */
package me.ixvelin.addWeixin.views.message;

import android.content.Context;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.cell.message.MsgAcceptedCell;
import me.ixvelin.addWeixin.core.MessageCountManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.base.BaseListView;
import me.ixvelin.addWeixin.views.base.BasePagerView;

public class MessageWxBookView extends BaseListView {
	private EventReceiver listener;
	public MessageWxBookView(Context context) {
		super(context);
		listener=new WxBookListener(this);
	}
	@Override
	public void onSuccess(ApiRequest request,ApiResponse response) {

		super.onSuccess(request, response);
	}
	@Override
	public int getLayoutId() {
		return R.layout.view_message_numbook;
	}

	@Override
	public void onShow() {
		super.onShow();
		adapter.setItems(handler.getItems());

		// The tip is scheduled only for an offset "0" request, while this page is current and the
		// tip preference is blank.
		if(((String)this.getHandler().getRequest().getParams().get("offset")).equals("0")){
			if(((MessageGroupView)this.getParentView()).getView() instanceof MessageWxBookView){
				if(StringUtil.isBlank(PrefsHelper.getStringWithDefault("Preference_messge_tip", ""))){
					// showAcceptedCell scans the list's current child views, so it runs 300 ms
					// later on the UI thread rather than right after setItems.
					getRootView().postDelayed(new ShowAcceptedCell(this), 300);
				}
			}
		}

		try {
			if(((String)this.getHandler().getRequest().getParams().get("offset")).equals("0")){
				if(((BasePagerView)getParentView()).getView().equals(this)){
					MessageCountManager.getInstance().setAccountCount(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Finds the first on-screen MsgAcceptedCell among the list's child rows and shows its tip;
	 * with no items, or with none of those rows visible, nothing happens.
	 */
	public void showAcceptedCell(){
		 if(handler.getItems()!=null&&handler.getItems().size()>0){
			 
			for(int i=0;i<this.listView.getChildCount();i++){
				if(this.listView.getChildAt(i) instanceof MsgAcceptedCell){
					((MsgAcceptedCell)this.listView.getChildAt(i)).showTipPopup();
					break;
				}
			}
		}
	}
	
	@Override
	public void initViews() {
		super.initViews();
		EventBus.getInstance().register(22, listener);
		EventBus.getInstance().register(19, listener);
	}
	@Override
	public void onRemoved() {
		super.onRemoved();
		EventBus.getInstance().unregister(listener);
	}
	@Override
	public void loadUrl() {
		super.loadUrl();
		handler.load(ApiMethod.wxaccount_get);

	}

	@Override
	public BaseJsonArrayAdapter createAdapter() {
		return new WxBookAdapter(this);
	}
}
