/*
 * Tap handler for full-screen pages that dismisses the owning dialog, which it reaches through the
 * adapter that created it; the tap position is ignored.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

import me.ixvelin.addWeixin.widget.photoview.OnViewTapListener;

class ImageTapDismissListener implements OnViewTapListener {
    final FullScreenImagePagerAdapter adapter;

    ImageTapDismissListener(FullScreenImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        adapter.dialog.dismiss();
    }
}
