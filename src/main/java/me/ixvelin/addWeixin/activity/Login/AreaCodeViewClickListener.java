/*
 * Opens the area-code picker for any BasePhoneInputActivity screen, with AreaCodePickListener
 * writing the choice back into that screen's label.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.Gravity;
import android.view.View;

import pickerview.PhoneAreaCodePopWindow;

class AreaCodeViewClickListener implements View.OnClickListener {
    final BasePhoneInputActivity activity;

    AreaCodeViewClickListener(BasePhoneInputActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        PhoneAreaCodePopWindow popWindow = new PhoneAreaCodePopWindow(activity);
        popWindow.setAreaCodeCallback(new AreaCodePickListener(this));
        // The anchor view only lends its window; the popup sits at the window's bottom edge.
        popWindow.showAtLocation(activity.backButton, Gravity.BOTTOM, 0, 0);
    }
}
