/*
 * Opens the area-code picker for PhoneLoginActivity; AreaCodeSelectListener writes the pick back
 * into its label.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.Gravity;
import android.view.View;

import pickerview.PhoneAreaCodePopWindow;

class AreaCodeClickListener implements View.OnClickListener {
    final PhoneLoginActivity activity;

    AreaCodeClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        PhoneAreaCodePopWindow popWindow = new PhoneAreaCodePopWindow(activity);

        popWindow.setAreaCodeCallback(new AreaCodeSelectListener(this));
        // The back button only lends its window; the popup sits at that window's bottom edge with
        // no offset.
        popWindow.showAtLocation(activity.backButton, Gravity.BOTTOM, 0, 0);
    }
}
