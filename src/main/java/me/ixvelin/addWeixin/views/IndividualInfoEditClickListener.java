/*
 * Submits the profile on click by calling IndividualInfoView.submitInfo, the same method
 * AvatarUploadCallback calls after storing the uploaded url.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

class IndividualInfoEditClickListener implements View.OnClickListener{

    final IndividualInfoView infoView;

    IndividualInfoEditClickListener(IndividualInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onClick(View view) {
        infoView.submitInfo();
    }
}
