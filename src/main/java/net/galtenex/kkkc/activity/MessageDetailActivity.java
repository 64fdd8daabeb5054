/*
 * Shows one message's text and, when the launching intent carries status 1, asks the user to
 * accept or refuse the order the message refers to. onCreate reads the extras, starts a detail
 * request and opens the dialog right away. The detail reply, through onGetmessagedetailStart,
 * replaces the pinche, driver and passenger ids. Either button stores its choice in agreed and
 * sends the ids with "1" or "0" through AgreePresenter. onAgreeStart then toasts the outcome and
 * closes, sends an expired login back to LoginActivity, or toasts the server's error.
 */
package net.galtenex.kkkc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.AgreeBean;
import net.galtenex.kkkc.model.entity.GetMessageDetailBean;
import net.galtenex.kkkc.presenter.implement.AgreePresenter;
import net.galtenex.kkkc.presenter.implement.GetmessagedetailPresenter;
import net.galtenex.kkkc.presenter.view.IAgreeView;
import net.galtenex.kkkc.presenter.view.IGetmessagedetailView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

public class MessageDetailActivity extends BaseActivity implements IAgreeView, IGetmessagedetailView {
    @Bind(R.id.text)
    TextView text;

    private String content;
    private int status;
    private String pincheid,dirverId,passengerId,ordernumber,pinchenumber;
    private AgreePresenter agreepresenter;
    /** The answer sent last: true for accept, false for refuse. */
    private boolean agreed;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content = getIntent().getStringExtra("content");
        text.setText(content);
        // A missing status extra reads as 0, so the screen then only shows the text and opens no
        // dialog.
        status = getIntent().getIntExtra("status",0);
        pincheid = getIntent().getStringExtra("pinche_id");
        dirverId = getIntent().getStringExtra("dirver_id");
        passengerId = getIntent().getStringExtra("passenger_id");
        Log.i("MessageDetailActivity","==:pincheid=" +pincheid +"dirverId="+ dirverId +"passengerId="+ passengerId);

        // Made once, before the dialog, so both buttons use the same presenter, with this activity
        // receiving onAgreeStart.
        agreepresenter = new AgreePresenter(this, this);
if (status == 1) {
    // Reads the message (marking it read); its reply supplies the ids the answer sends.
    new GetmessagedetailPresenter(this, this).getmessagedetailAsyncTask(PreferenceUtil.getValue("uid", this), PreferenceUtil.getValue("sid", this), getIntent().getStringExtra("messageid"));
    new AlertDialog.Builder(MessageDetailActivity.this).setTitle("提示")
            .setMessage("是否同意该笔订单！")
            .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    agreed = true;
                    // Sends whatever ids the fields hold at the click: the intent extras until the
                    // detail reply has replaced them.
                    agreepresenter.agreeAsyncTask(pincheid,dirverId,passengerId,"1");
                    dialog.dismiss();

                }
            }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            agreed = false;
            agreepresenter.agreeAsyncTask(pincheid,dirverId,passengerId,"0");
            dialog.dismiss();

        }
    }).show();
}
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void onAccessTokenError(Throwable throwable) {
        // A failure reported here only shows a toast; the fields and any open dialog are left as
        // they are.
        ToastUtil.getNormalToast(getBaseContext(),"请求网络失败，请重新请求");

    }

    @Override
    public void onGetmessagedetailStart(@NonNull GetMessageDetailBean call) {
        // Only a succeed value of 1 copies the ids, otherwise the intent extras stay. Appending ""
        // turns each value into its string form, e.g. a numeric 42 becomes "42".
        if (call.getSucceed() == 1) {
            pincheid = call.getMessage().getPinche_id() + "";
            dirverId = call.getMessage().getDirver_id() + "";
            passengerId = call.getMessage().getPassenger_id() + "";
        }
    }

    @Override
    public void onAgreeStart(@NonNull AgreeBean call) {
        if (call.getSucceed() == 1) {
            ToastUtil.getNormalToast(getBaseContext(), agreed ? "您同意了该笔订单" : "您拒绝了该笔订单");
            finish();

        } else if (call.getError_desc().equals("授权过期")) {
            // The expired-authorization text clears the login flag, uid and sid, then starts
            // LoginActivity with NEW_TASK | CLEAR_TASK, so the back stack, this screen included,
            // is dropped.
            ToastUtil.getNormalToast(getBaseContext(),"登陆过期，请重新登陆");
            PreferenceUtil.setEditB("isLogin",false,getBaseContext());
            PreferenceUtil.setEdit("uid","",getBaseContext());
            PreferenceUtil.setEdit("sid","",getBaseContext());
            Intent intent = new Intent(getBaseContext(),LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // Any other failure shows the server's error text and leaves the screen open with the
            // dialog already dismissed.
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }

    }
}
