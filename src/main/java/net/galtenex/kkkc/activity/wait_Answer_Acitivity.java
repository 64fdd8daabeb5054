/*
 * Shows one carpool trip the user published and lets the user delete it. onCreate sets the layout
 * and title and binds the text views in initView. It then sends the detail request for the trip id
 * from the intent, with the stored "uid" and "sid" preferences. The presenter answers through
 * onGetdetailStart, which fills the four views, or through onAccessTokenError. The delete view's
 * click reaches viewClick through BaseActivity.onClick and sends a delete request for the same id;
 * onDeleteRideStart closes the screen when that succeeds.
 */
package net.galtenex.kkkc.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.DeleteRideBean;
import net.galtenex.kkkc.model.entity.GetdetailBean;
import net.galtenex.kkkc.presenter.implement.DeleteridePresenter;
import net.galtenex.kkkc.presenter.implement.GetdetailPresenter;
import net.galtenex.kkkc.presenter.view.IDeleterideView;
import net.galtenex.kkkc.presenter.view.IGetdetailView;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

/**
 * 我发布的拼车，等待应答：按 "pinche_id" 载入详情（日期、人数、起点、终点），可删除该行程。
 */
public class wait_Answer_Acitivity extends BaseActivity implements IGetdetailView, IDeleterideView {
    private TextView wait_date;
    private TextView wait_seat;
    private TextView wait_start;
    private TextView wait_end;
    /**
     * Read once in onCreate and passed unchanged to both the detail and the delete request; it is
     * null when the intent has no "pinche_id" extra.
     */
    private String pinche_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_answer);
        setTitle("等待应答", "", false, 0, null);
        pinche_id = getIntent().getStringExtra("pinche_id");
        // The views must be bound before the detail request starts, because its callback writes
        // into these fields.
        initView();
        new GetdetailPresenter(this, this).getdetailAsyncTask(PreferenceUtil.getValue("uid", this), PreferenceUtil.getValue("sid", this), pinche_id);
    }

    @Override
    public void initView() {
        wait_date = (TextView) findViewById(R.id.wait_date);
        wait_seat = (TextView) findViewById(R.id.wait_seat);
        wait_start = (TextView) findViewById(R.id.wait_start);
        wait_end = (TextView) findViewById(R.id.wait_end);
        // Registering the activity itself, not a separate listener, is what sends this click
        // through BaseActivity.onClick to viewClick.
        findViewById(R.id.wait_delete).setOnClickListener(this);
    }

    @Override
    public void viewClick(View v) {
        if (v.getId() == R.id.wait_delete) {
            // Uses the same id and stored credentials as the detail request; the screen stays open
            // until onDeleteRideStart or onAccessTokenError answers.
            new DeleteridePresenter(this, this).deleterideAsyncTask(PreferenceUtil.getValue("uid", this), PreferenceUtil.getValue("sid", this), pinche_id);
        }
    }

    @Override
    public void onGetdetailStart(@NonNull GetdetailBean call) {
        if (call.getSucceed() == 1) {
            GetdetailBean.PincheDetailBean.PincheBean pinche = call.getPinche_detail().getPinche();
            // start_time is turned into text by Date_Change_Util. For the seat line below, max_num
            // 4 and seat_num 1 give "拼3人  剩余1座".
            wait_date.setText(Date_Change_Util.getDateToString(pinche.getStart_time()));
            // As in the trip list of SharingRideActivity: joined count and seats left.
            wait_seat.setText("拼" + (pinche.getMax_num() - pinche.getSeat_num()) + "人  剩余" + pinche.getSeat_num() + "座");
            wait_start.setText(pinche.getOrigin().getOrigin_building());
            wait_end.setText(pinche.getDestination().getDestination_building());
        } else {
            // On a failed reply only the server's error_desc is shown, and the views keep their
            // layout text.
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }

    @Override
    public void onDeleteRideStart(@NonNull DeleteRideBean call) {
        if (call.getSucceed() == 1) {
            ToastUtil.getNormalToast(getBaseContext(), "删除成功！");
            // finish sets no result, so the previous screen learns of the deletion only by
            // reloading its own data.
            finish();
        } else {
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }

    @Override
    public void onAccessTokenError(Throwable t) {
        // A network failure of either request ends here, and the screen stays open showing what it
        // had.
        ToastUtil.getNormalToast(getBaseContext(), "网络请求失败！");
    }
}
