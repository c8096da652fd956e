/*
 * Click handler that only dismisses the full screen image pager dialog it was constructed with.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class FullScreenCloseListener implements View.OnClickListener {
    final FullScreenImagePagerDialog dialog;

    FullScreenCloseListener(FullScreenImagePagerDialog fullScreenImagePagerDialog) {
        this.dialog = fullScreenImagePagerDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
