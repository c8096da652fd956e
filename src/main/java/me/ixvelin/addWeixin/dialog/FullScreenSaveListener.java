/*
 * Click handler for the full screen pager's save button. It picks the current page's image URL and
 * derives a cache file path from it. Unless that file already exists, it starts a RequestRegistry
 * download there, with a FullScreenDownloadCallback for the result.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.core.RequestRegistry;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Saves the current full screen image into the image cache, named by the md5 of its "url_l",
 * or of its "url" when "url_l" is missing.
 */
class FullScreenSaveListener implements View.OnClickListener {
    final FullScreenImagePagerDialog dialog;

    FullScreenSaveListener(FullScreenImagePagerDialog fullScreenImagePagerDialog) {
        this.dialog = fullScreenImagePagerDialog;
    }

    @Override
    public void onClick(View view) {
        RequestRegistry requestRegistry = new RequestRegistry();
        // The current pager position indexes the dialog's adapter, so adapter and pager must hold
        // the same items.
        String l = this.dialog.adapter.getItem(this.dialog.pager.getCurrentItem()).getString("url_l");
        if (l == null) {
            // The item needs "url_l" or "url"; l is used below without a null check.
            l = this.dialog.adapter.getItem(this.dialog.pager.getCurrentItem()).getString("url");
        }
        String str = StringUtil.md5(l.getBytes()) + ".jpg";
        // The path is imageCacheDir directly followed by the file name, with no separator added
        // here.
        String str2 = CacheManager.imageCacheDir + str;
        // An existing file only shows 图片已经存在, and no request or callback is created.
        if (new File(str2).exists()) {
            Toast.makeText(Myapplication.getInstance(), "图片已经存在", Toast.LENGTH_SHORT).show();
        } else {
            requestRegistry.startRequest(l, str2);
            // The callback is attached after startRequest; of its methods, only onResult does
            // anything.
            requestRegistry.setListener(new FullScreenDownloadCallback(this));
        }
    }
}
