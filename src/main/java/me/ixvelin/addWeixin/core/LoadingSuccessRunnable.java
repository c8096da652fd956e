/*
 * Runs on the manager's handler after a reply and swaps the dialog's title and spinner for a
 * result icon. The icon is the complete icon when success is true and the unfinished icon
 * otherwise. With success false, the result matches LoadingFailRunnable. It does nothing while no
 * dialog exists.
 */
package me.ixvelin.addWeixin.core;

import android.view.View;

import me.ixvelin.addWeixin.R;

class LoadingSuccessRunnable implements Runnable {
    final CardActionManager manager;
    final boolean success;

    LoadingSuccessRunnable(CardActionManager manager, boolean success) {
        this.manager = manager;
        this.success = success;
    }

    @Override
    public void run() {
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.getTitleView().setVisibility(View.GONE);
            this.manager.loadingDialog.getProgressBar().setVisibility(View.GONE);
            this.manager.loadingDialog.getImageView().setVisibility(View.VISIBLE);
            this.manager.loadingDialog.getImageView().setImageResource(
                    this.success ? R.mipmap.icn_loading_complete : R.mipmap.icn_loading_unfinished
            );
        }
    }
}
