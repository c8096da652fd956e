/*
 * Posted by InteractionManager.onFailure to switch the loading dialog from its title and spinner
 * to the unfinished icon. When no dialog has been created yet, it does nothing.
 */
package me.ixvelin.addWeixin.core;

import android.view.View;

import me.ixvelin.addWeixin.R;

class ResetLoadingRunnable implements Runnable {
    final InteractionManager manager;

    ResetLoadingRunnable(InteractionManager interactionManager) {
        this.manager = interactionManager;
    }

    @Override
    public void run() {
        if (manager.loadingDialog != null) {
            this.manager.loadingDialog.getTitleView().setVisibility(View.GONE);
            this.manager.loadingDialog.getProgressBar().setVisibility(View.GONE);
            this.manager.loadingDialog.getImageView().setVisibility(View.VISIBLE);
            this.manager.loadingDialog.getImageView().setImageResource(R.mipmap.icn_loading_unfinished);
        }
    }
}
