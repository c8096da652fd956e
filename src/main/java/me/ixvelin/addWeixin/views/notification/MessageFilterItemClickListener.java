/*
 * Applies a filter picked from the notification header's popup. It closes the popup, reads the
 * name of the tapped item from the notification handler's filter info, and stores that name as the
 * selected filter. It then sets the name as the request's filter parameter and refreshes the list.
 */
package me.ixvelin.addWeixin.views.notification;

import android.view.View;
import android.widget.AdapterView;

import me.ixvelin.addWeixin.core.AnalyticsHelper;

class MessageFilterItemClickListener implements AdapterView.OnItemClickListener {
    final MessageView messageView;

    MessageFilterItemClickListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        messageView.headerFilterView.popupWindow.dismiss();
        // Any failure, such as missing filter data or a position beyond the item array, is printed
        // and the list is not refreshed; the popup has already been closed.
        try{
            String text = messageView.notificationData.getInfo().getJSONObject("filter").getJSONArray("item").getJSONObject(position).getString("name");
            messageView.notificationData.getInfo().getJSONObject("filter").put("select", text);
            messageView.notificationData.getRequest().setParam("filter",text,true);
            AnalyticsHelper.trackEvent("notification_filt");
            messageView.onRefresh();
        }catch (Exception e){

            e.printStackTrace();
        }
    }
}
