/*
 * Clears the cache with a loading dialog shown around the work and a confirmation afterwards.
 * onBeforeRun creates the settings view's shared loading dialog on first use and shows it.
 * runInBackground clears the cache. onResult dismisses the loading dialog, shows an image tip,
 * resets the size shown in item 4 and schedules the tip's dismissal.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.dialog.ImageTipDialog;
import me.ixvelin.addWeixin.task.AsyncTaskBase;
import me.ixvelin.addWeixin.widget.LoadingDialog;

class ClearCacheTask extends AsyncTaskBase {

    final SystemSettingView settingView;

    ClearCacheTask(SystemSettingView systemSettingView) {
        this.settingView = systemSettingView;
    }

    @Override
    protected Object runInBackground(Object... params) {
        CacheManager.getInstance().clearCache();
        return null;
    }

    @Override
    protected void onBeforeRun() {
        try {
            // The dialog is kept on the settings view and reused, so later runs show the same
            // instance.
            if (settingView.loadingDialog == null) {
                settingView.loadingDialog = new LoadingDialog(settingView.getContext());
            }
            settingView.loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBeforeRun();
    }

    @Override
    protected void onResult(Object result) {
        super.onResult(result);
        try {
            // Any exception in this block is caught and printed. For example, a loading dialog
            // that failed to be created makes this call throw, which skips the tip and the size
            // reset.
            settingView.loadingDialog.dismiss();
            ImageTipDialog imageTipDialog = new ImageTipDialog(settingView.getContext());
            imageTipDialog.setTitle("已清理");
            imageTipDialog.setImageResource(R.mipmap.icn_clear_cache);
            imageTipDialog.show();
            settingView.items.get(4).json.put("content", "0M");
            settingView.typeAdapter.notifyDataSetChanged();

            // postDelayed on the root view runs the dismissal on the UI thread after 1500 ms
            // without blocking it.
            settingView.getRootView().postDelayed(new ClearCacheDismissTask(this, imageTipDialog),
                    1500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
