/*
 * Compresses the image at path using ImageUtil.compressImage with limits of 500 and 500. It then
 * posts the resulting path to the root view, where SaveAvatarResultTask updates the list.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.util.ImageUtil;

class SaveAvatarTask implements Runnable {

    final IndividualInfoView infoView;
    final String path;

    SaveAvatarTask(IndividualInfoView infoView, String path) {
        this.infoView = infoView;
        this.path = path;
    }

    @Override
    public void run() {

        final String end = ImageUtil.compressImage(path,
                500, 500);
        // The list is changed only inside the posted task, never directly from this runnable.
        infoView.getRootView().post(new SaveAvatarResultTask(this, end));

    }
}
