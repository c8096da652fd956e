/*
 * Shows a web page inside the app. onCreate takes the title and start URL from the view params and
 * sets up the WebView with zoom, JavaScript and DOM storage and no HTTP cache. It hands link
 * handling to JumpWebViewClient. Back, from the button or the system, walks the web history before
 * leaving the page.
 */
package me.ixvelin.addWeixin.views.webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.base.BaseView;

public class CustomWebView extends BaseView {

    WebView webView;
    private ImageButton backButton;
    private TextView titleView;
    private WebSettings settings;

    public CustomWebView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        webView = (WebView) findViewById2(R.id.webview);
        backButton = (ImageButton) findViewById2(R.id.left_image);
        titleView = (TextView) findViewById2(R.id.title_txt);
        // A blank title, or one that is not a String (the cast throws), falls back to a default
        // caption.
        try {
            String title = (String) activity.getViewParams().get("kViewParam_title");
            if (StringUtil.isBlank(title)) {
                titleView.setText("网页");
            } else {
                titleView.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            titleView.setText("网页");
        }

        backButton.setOnClickListener(new WebBackClickListener(this));

        webView.setClickable(true);
        // History and cache are cleared and cache mode is off, so pages are loaded from the
        // network rather than the cache.
        webView.clearHistory();
        webView.clearCache(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new JumpWebViewClient(this));
        String url = (String) activity.getViewParams().get("kViewParam_requestUrl");

        webView.loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_web;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the back press was used to step back in the web history.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }
}
