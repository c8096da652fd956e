/*
 * Acts like the device back key: it casts the user home view's context to an Activity and calls
 * onBackPressed, so the view must live in an Activity context.
 */
package com.lantafen.view;

import android.app.Activity;
import android.view.View;

class UserHomeBackListener implements View.OnClickListener {
    final CardUserHomeView userHomeView;

    UserHomeBackListener(CardUserHomeView userHomeView) {
        this.userHomeView = userHomeView;
    }

    @Override
    public void onClick(View view) {
        ((Activity)userHomeView.getContext()).onBackPressed();
    }
}
