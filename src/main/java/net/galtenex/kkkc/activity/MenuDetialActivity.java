/*
 * Shows the bundled page payhelp3.html from the app's assets in a WebView under a fixed title, and
 * keeps any link the user follows inside the same WebView.
 */
package net.galtenex.kkkc.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;

public class MenuDetialActivity extends BaseActivity {
    private WebView webview_webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driverrecruit);
        setTitle("菜单介绍", "", false, 0, null);
        webview_webView = (WebView) findViewById(R.id.webview_webView);
        webview_webView.setWebViewClient(new WebViewClient() {
            // Loading the url here and returning true keeps navigation in this WebView instead of
            // passing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
        webview_webView.loadUrl("file:///android_asset/payhelp3.html");
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }
}
