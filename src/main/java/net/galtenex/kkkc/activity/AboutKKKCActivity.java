/*
 * Shows a bundled HTML introduction page in a WebView, with a button that opens a confirmation
 * dialog before dialing customer service. onCreate binds the views, sets up the WebView and builds
 * the dialog once, keeping its buttons and message view. viewClick later shows that dialog and
 * sets its listeners. The call is placed only if the dial permission has already been granted.
 */
package net.galtenex.kkkc.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;

/**
 * 关于咔咔界面
 */
public class AboutKKKCActivity extends BaseActivity {

    @Bind(R.id.webvieww)
    WebView webvieww;
    @Bind(R.id.btn_kefu)
    Button btnKefu;
    private AlertDialog calldialog;
    private Button cancel;
    private Button sure;
    private TextView dialogmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutkkkc);
        ButterKnife.bind(this);
        // This needs ButterKnife.bind to have filled btnKefu first, or it throws a
        // NullPointerException.
        btnKefu.setOnClickListener(this);
        setTitle("咔咔快车介绍", "", false, 0, null);
        //设置WebView属性
        WebSettings set = webvieww.getSettings();
        //设置加载进来的页面自适应手机屏幕
        set.setLoadWithOverviewMode(true);
        // With overview mode on, the page lays out at its declared viewport width and is then
        // zoomed out to fit the screen.
        set.setUseWideViewPort(true);
        webvieww.setBackgroundColor(Color.TRANSPARENT);//设置背景颜色为透明
        webvieww.setWebViewClient(new WebViewClient() {
            //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，则返回true,否则返回false
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link and redirect loads in this same WebView and is not handed to an
                // external browser.
                view.loadUrl(url);
                return true;
            }
        });
        webvieww.loadUrl("file:///android_asset/payhelp1.html");
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_onorsure, null);
        builder.setView(dialogView);
        calldialog = builder.create();
        Window window = calldialog.getWindow();
        window.setWindowAnimations(R.style.mydialogstyle);
        // An empty BitmapDrawable replaces the default dialog window background, so only the
        // inflated layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        // The dialog's buttons and message view are looked up once here and reused on every
        // viewClick call.
        cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        sure = (Button) dialogView.findViewById(R.id.btn_sure);
        dialogmessage = (TextView) dialogView.findViewById(R.id.tv_message);

    }


    @Override
    public void initView() {

    }

    /**
     * btnKefu is the only view that sends its clicks here; each click shows the call dialog.
     */
    @Override
    public void viewClick(View v) {
        calldialog.show();
        dialogmessage.setText("你确定要直接给客服打电话吗？");
        // Each click reassigns the listeners, and setOnClickListener replaces the previous one, so
        // they do not pile up.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calldialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the permission check, so it is dismissed whether or not
                // a call is placed.
                calldialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                // 只有已获得拨号权限时才拨打电话
                if (ActivityCompat.checkSelfPermission(AboutKKKCActivity.this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
            }
        });
    }
}
