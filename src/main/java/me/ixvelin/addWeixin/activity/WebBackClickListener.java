/*
 * Back button of the web screen: it steps back through the WebView history while any remains and
 * closes the screen once no earlier page is left.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {

    final WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
