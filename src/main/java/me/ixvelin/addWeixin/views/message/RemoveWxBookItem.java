/*
 * Removes the first number-book entry whose "id" equals the String data; if that empties the list
 * the empty view shows, otherwise onShow rebinds the remaining items.
 */
package me.ixvelin.addWeixin.views.message;

class RemoveWxBookItem implements Runnable {
	final WxBookListener listener;
	final  Object obj;
	RemoveWxBookItem(WxBookListener wxBookListener, Object data) {
		listener=wxBookListener;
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
