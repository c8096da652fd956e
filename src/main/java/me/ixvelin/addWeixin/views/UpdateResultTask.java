/*
 * Applies an event received by UploadEventListener to IndividualInfoView. Events 12 and 13 carry a
 * url string that becomes the content of item 3 or item 4, and that item is marked edited. Event 9
 * posts event 18, shows a success toast and goes back. Any other id changes nothing.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;

import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.util.ToastUtil;

class UpdateResultTask implements Runnable {

    final UploadEventListener listener;
    final int eventId;
    final Object param;

    UpdateResultTask(UploadEventListener listener, int eventId, Object param) {
        this.listener = listener;
        this.eventId = eventId;
        this.param = param;
    }

    @Override
    public void run() {
        if (eventId == 12) {
            // For these ids, param must be a String, or the cast throws.
            String url = (String) param;
            listener.infoView.itemList.get(3).json.put("content", url);
            listener.infoView.itemList.get(3).json.put("edit", true);
            listener.infoView.typeAdapter
                    .notifyDataSetChanged();
        } else if (eventId == 13) {
            String url = (String) param;
            listener.infoView.itemList.get(4).json.put("content", url);
            listener.infoView.itemList.get(4).json.put("edit", true);
            listener.infoView.typeAdapter
                    .notifyDataSetChanged();

        } else if (eventId == 9) {
            EventBus.getInstance().post(
                    18, null);
            ToastUtil.showToast((Activity) listener.infoView.getContext(), "修改成功");
            ((Activity) listener.infoView.getContext()).onBackPressed();
        }
    }
}
