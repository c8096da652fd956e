/*
 * Runs on the manager's handler and turns the loading dialog into its failure state: it hides the
 * title and spinner and shows the unfinished icon. It does nothing if no dialog has been created
 * yet.
 */
package me.ixvelin.addWeixin.core;

import android.view.View;

import me.ixvelin.addWeixin.R;

class LoadingFailRunnable implements Runnable{
    final CardActionManager manager;

    LoadingFailRunnable(CardActionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.getTitleView().setVisibility(View.GONE);
            this.manager.loadingDialog.getProgressBar().setVisibility(View.GONE);
            this.manager.loadingDialog.getImageView().setVisibility(View.VISIBLE);
            this.manager.loadingDialog.getImageView().setImageResource(R.mipmap.icn_loading_unfinished);
        }
    }
}
