/*
 * Shows the URL from "kViewParam_requestUrl" in a WebView under the title from "kViewParam_title",
 * falling back to "网页" when it is blank or cannot be read. History and cache are cleared and
 * caching is turned off before the page loads, and the back key steps through the WebView's
 * history before leaving the screen.
 */
package me.ixvelin.addWeixin.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.Login.BasesActivity;
import me.ixvelin.addWeixin.util.StringUtil;

public class WebActivity extends BasesActivity {
	WebView webView;
	private WebSettings webSettings;
	private TextView titleView;
	private ImageButton backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_web);
		webView = (WebView) findViewById(R.id.webview);
		
		backButton = (ImageButton) findViewById(R.id.left_image);
		titleView = (TextView) findViewById(R.id.title_txt);
		try {
			String title = this.getIntent().getStringExtra("kViewParam_title");
			if(StringUtil.isBlank(title)) {
				titleView.setText("网页");
			}
			else {
				titleView.setText(title);
			}
		} catch (Exception e) {
			e.printStackTrace();
			titleView.setText("网页");
		}
		
		 
		backButton.setOnClickListener(new WebBackClickListener(this));
		webView.setClickable(true);
		// Clearing history and cache and using LOAD_NO_CACHE makes each visit fetch the page from
		// the network rather than from an earlier copy.
		webView.clearHistory();
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);  
        webSettings.setBuiltInZoomControls(true);  
        // JavaScript and DOM storage are enabled for the page; navigation inside it goes through
        // WebViewClientImpl.
        webSettings.setJavaScriptEnabled(true);  
        webSettings.setDomStorageEnabled(true); 
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
		webView.setWebViewClient(new WebViewClientImpl(this));
		String requestUrl = this.getIntent().getStringExtra("kViewParam_requestUrl");
		webView.loadUrl(requestUrl);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first; only when there is nothing to go back to does the
		// activity handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
