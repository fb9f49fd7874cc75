/*
 * Hosts a WebView behind the router path shown below. The url comes from the intent, each page
 * title reported by the page is copied into the title bar, and the WebView is destroyed when the
 * activity ends.
 */
package com.app.taojj.merchant.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.taojj.merchant.base.SwipeBackBaseActivity;
import com.huanshou.taojj.merchant.R;

/**
 * Web page screen: shows the page at the "h5_url" extra under a title bar that carries the page's
 * own title. Links open in the same view, and back goes back through the page history first.
 */
@Route(path = "/user/webViewActivity")
public class PromotionDetailActivity extends SwipeBackBaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout-id overload binds the back button of the title bar.
        setContentView(R.layout.activity_promotion_detail);
        final TextView titleText = findViewById(R.id.title_tv);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage is turned on so that pages using localStorage work.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time a loaded page reports its title, so the bar follows navigation.
                titleText.setText(title);
            }
        });
        String url = getIntent().getStringExtra("h5_url");
        // With no url, the view stays blank instead of loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy runs.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public String getCurrentPageCode() {
        return null;
    }
}
