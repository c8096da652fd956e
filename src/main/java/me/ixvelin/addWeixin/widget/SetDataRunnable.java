/*
 * Calls UploadShowImageView.setData again with the captured JSON when run; setData posts it while
 * the view is still unmeasured.
 */
package me.ixvelin.addWeixin.widget;

import com.alibaba.fastjson.JSONObject;

class SetDataRunnable implements Runnable {
    final UploadShowImageView owner;
    final JSONObject entry;

    SetDataRunnable(final UploadShowImageView owner, final JSONObject entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        owner.setData(entry);
    }
}
