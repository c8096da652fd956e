/*
 * Removes the first exchange item whose "id" equals the String event data, then shows the empty
 * view if none remain or rebinds through onShow; an id with no match changes nothing.
 */
package me.ixvelin.addWeixin.views.message;

class RemoveExchangeItem implements Runnable {
	final ExchangeListener listener;
	final  Object obj;
	RemoveExchangeItem(ExchangeListener exchangeListener, Object data) {
		listener=exchangeListener;
		obj =data;
	}
	@Override
	public void run() {
		 String itemId=(String) obj;
		 for(int i=0;i<listener.view.handler.getItems().size();i++){
			 if(itemId.equals(listener.view.handler.getItems().getJSONObject(i).getString("id"))){
				 listener.view.handler.getItems().remove(i);
					if(listener.view.handler.getItems().size()==0){
						listener.view.showEmptyView();
					}else{
						listener.view.onShow();
					}
				 break;
			 }
		 }
	}
}
