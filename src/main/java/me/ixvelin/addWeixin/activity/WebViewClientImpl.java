package me.ixvelin.addWeixin.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link of the web screen in its own WebView, so back (WebBackClickListener) walks
 * through the pages seen.
 */
class WebViewClientImpl extends WebViewClient {

    final WebActivity activity;

    WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
