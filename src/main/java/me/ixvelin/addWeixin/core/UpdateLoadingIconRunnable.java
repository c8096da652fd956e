/*
 * Posted after every InteractionManager.onSuccess reply to swap the loading spinner for a result
 * icon. It shows the complete icon on success and the unfinished icon otherwise, and does nothing
 * when no dialog exists.
 */
package me.ixvelin.addWeixin.core;

import android.view.View;

import me.ixvelin.addWeixin.R;

class UpdateLoadingIconRunnable implements Runnable {
    final InteractionManager manager;
    final boolean success;

    UpdateLoadingIconRunnable(InteractionManager interactionManager, boolean z) {
        this.manager = interactionManager;
        this.success = z;
    }

    @Override
    public void run() {
        if (manager.loadingDialog != null) {
            this.manager.loadingDialog.getTitleView().setVisibility(View.GONE);
            this.manager.loadingDialog.getProgressBar().setVisibility(View.GONE);
            this.manager.loadingDialog.getImageView().setVisibility(View.VISIBLE);
            this.manager.loadingDialog.getImageView().setImageResource(this.success ? R.mipmap.icn_loading_complete : R.mipmap.icn_loading_unfinished);
        }
    }
}
