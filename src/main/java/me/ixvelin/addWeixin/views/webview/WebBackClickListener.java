/*
 * Click handler for the web page's title-bar back button; it holds the page whose WebView history
 * it checks.
 */
package me.ixvelin.addWeixin.views.webview;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;

class WebBackClickListener implements View.OnClickListener {
    final CustomWebView webView;

    WebBackClickListener(CustomWebView view) {
        webView = view;
    }

    @Override
    public void onClick(View paramView) {
        // Matches onBackPressed: web history first, then the previous app page.
        if (webView.webView.canGoBack()) {
            webView.webView.goBack();
            return;
        }

        // Only reached when the WebView has no history left.
        PageManager.getInstance().goToPreviousPage();
    }
}
