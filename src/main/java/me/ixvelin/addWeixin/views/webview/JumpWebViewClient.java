package me.ixvelin.addWeixin.views.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.ixvelin.addWeixin.core.JumpRouter;
import me.ixvelin.addWeixin.log.Logger;

class JumpWebViewClient extends WebViewClient {
    final CustomWebView webView;

    JumpWebViewClient(CustomWebView view) {
        webView = view;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        Logger.error("NextJumpManager", "onPageStarted>>>>" + url);
        if (!url.startsWith("hujia://")) {
            super.onPageStarted(webView, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.error("NextJumpManager", ">>>>" + url);
        if (url.startsWith("hujia://")) {
            JumpRouter.jump(url);
        } else {
            webView.loadUrl(url);
        }
        // Returns true in both cases, because this client performs every load itself.
        return true;
    }
}
