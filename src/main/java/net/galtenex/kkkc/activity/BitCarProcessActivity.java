/*
 * Shows a help page bundled in the app's assets inside a WebView under a fixed title; the base
 * class hooks initView and viewClick are left empty.
 */
package net.galtenex.kkkc.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;

public class BitCarProcessActivity extends BaseActivity {

    private WebView webview_webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the driverrecruit layout, which must contain the webview_webView id looked up
        // below.
        setContentView(R.layout.activity_driverrecruit);
        setTitle("打车流程", "", false, 0, null);
        webview_webView = (WebView) findViewById(R.id.webview_webView);
        webview_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }
        });
        // The page is read from the APK's assets folder, so it loads without network access.
        webview_webView.loadUrl("file:///android_asset/payhelp2.html");
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

}
