/*
 * Holds a view and an API response so that IndividualInfoView.enableEditableItems can later be run
 * with the response's data as a Runnable.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.api.ApiResponse;

class ProfileRefreshTask implements Runnable {

    final IndividualInfoView infoView;
    final ApiResponse info;

    ProfileRefreshTask(IndividualInfoView infoView, ApiResponse info) {
        this.infoView = infoView;
        this.info = info;
    }

    @Override
    public void run() {
        infoView.enableEditableItems(info.getData());
    }
}
