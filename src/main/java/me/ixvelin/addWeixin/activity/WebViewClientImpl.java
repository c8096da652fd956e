package me.ixvelin.addWeixin.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.ixvelin.addWeixin.core.JumpRouter;

/**
 * Keeps every link of the web screen in its own WebView, so back (WebBackClickListener) walks
 * through the pages seen; links of the app's scheme go to JumpRouter, as in CustomWebView.
 */
class WebViewClientImpl extends WebViewClient {

    final WebActivity activity;

    WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("hujia://")) {
            JumpRouter.jump(url);
        } else {
            view.loadUrl(url);
        }
        // Returning true after loadUrl keeps the page in this WebView. App-scheme links are not
        // loaded at all, so the current page stays.
        return true;
    }
}
