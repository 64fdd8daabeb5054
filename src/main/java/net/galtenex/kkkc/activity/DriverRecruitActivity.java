/*
 * Shows the driver recruitment page by loading an HTML file bundled in the app's assets into a
 * WebView.
 */
package net.galtenex.kkkc.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;

public class DriverRecruitActivity extends BaseActivity {
    private WebView webview_webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driverrecruit);

        setTitle("司机招募", "", false, 0, null);
        webview_webView = (WebView) findViewById(R.id.webview_webView);
        // Returning true after loadUrl keeps every link tapped in the page inside this WebView
        // instead of passing it to another app.
        webview_webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview_webView.loadUrl("file:///android_asset/payhelp.html");

    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }
}
