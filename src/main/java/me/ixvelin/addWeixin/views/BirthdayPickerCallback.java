/*
 * Writes a date picked in the time popup into item 6 of IndividualInfoView. It stores the
 * toUnixSeconds value under "timeMillis", the formatted text as content and an edit flag, then
 * refreshes the list.
 */
package me.ixvelin.addWeixin.views;

import java.util.Date;

class BirthdayPickerCallback implements pickerview.TimePopupWindow.OnTimeSelectListener {

    final IndividualInfoView infoView;

    BirthdayPickerCallback(IndividualInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onTimeSelect(Date date) {
        infoView.itemList.get(6).json.put("timeMillis",
                infoView.toUnixSeconds(date));
        infoView.itemList.get(6).json.put("content", infoView.formatDate(date));
        infoView.itemList.get(6).json.put("edit", true);
        // The rows show the new values only after the adapter is notified.
        infoView.typeAdapter.notifyDataSetChanged();
    }
}
