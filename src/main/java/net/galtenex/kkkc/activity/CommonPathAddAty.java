/*
 * Collects the three inputs a saved route needs (two address objects from picker results and a
 * start time from a time picker) and posts them once all three are set. Clicks go through
 * viewClick. onActivityResult turns each address result into a small JSON object of lat, lon and
 * building. commit() checks the inputs in a fixed order and then passes them to the presenter as
 * strings. The presenter's callback closes the screen on success and keeps it open on failure,
 * with every input still filled in, so the user can tap commit again.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.CommonPathPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加常用路线: a route home (type 0), to the company (type 1) or a custom one (type 2 with its own
 * name), its two ends picked in SelectAddressActivity and a start time. Saved through
 * CommonPathPresenter (user/often-distance); the home screen reloads its routes in onResume.
 */
public class CommonPathAddAty extends BaseActivity {
    /**
     * Its checked button decides the route type in commit, and its listener shows or hides the
     * name field.
     */
    private RadioGroup rgType;
    private EditText etDes;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvTime;
    /**
     * Built on first use in showDatePicker and then reused, so the listener attached at that point
     * stays in place for later openings.
     */
    private TimePickerView mTimePickerWindow;

    /**
     * The ends are set only from a picker result; a null object means not chosen yet.
     */
    private JSONObject origin;
    private JSONObject destination;
    /**
     * Start time in seconds; 0 means not chosen yet.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_path_add);
        setTitle("添加常用路线", "", false, 0, null);
        // Must run after setContentView, since each findViewById in initView needs the inflated
        // layout.
        initView();
    }

    @Override
    public void initView() {
        rgType = (RadioGroup) findViewById(R.id.common_path_add_type);
        etDes = (EditText) findViewById(R.id.common_path_add_des);
        tvStart = (TextView) findViewById(R.id.common_path_add_start_tv);
        tvEnd = (TextView) findViewById(R.id.common_path_add_end_tv);
        tvTime = (TextView) findViewById(R.id.common_path_add_time_tv);
        // The name field is shown for a custom route only.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to home or company hides the field but keeps its text; commit ignores
                // that text unless the type is 2.
                etDes.setVisibility(checkedId == R.id.common_path_add_custom ? View.VISIBLE : View.GONE);
            }
        });
        // viewClick below handles these four ids.
        findViewById(R.id.common_path_add_start).setOnClickListener(this);
        findViewById(R.id.common_path_add_end).setOnClickListener(this);
        findViewById(R.id.common_path_add_time).setOnClickListener(this);
        findViewById(R.id.common_path_add_commit).setOnClickListener(this);
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.common_path_add_start:
                // Request code 1 makes onActivityResult store the result in origin and the start
                // label; 2 does the same for destination.
                toSelectAddressActivity(1);
                break;
            case R.id.common_path_add_end:
                toSelectAddressActivity(2);
                break;
            case R.id.common_path_add_time:
                showDatePicker();
                break;
            case R.id.common_path_add_commit:
                commit();
                break;
        }
    }

    /**
     * Same launch as SfcPublishActivity: request code 1 is the start, 2 the end.
     */
    private void toSelectAddressActivity(int requestCode) {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("city", PreferenceUtil.getValue("cityy", this));
        intent.putExtra("type", "sfc");
        startActivityForResult(intent, requestCode);
    }

    private void showDatePicker() {
        if (mTimePickerWindow == null) {
            mTimePickerWindow = new TimePickerView(this, TimePickerView.Type.ALL);
            mTimePickerWindow.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    tvTime.setText(Date_Change_Util.formatDate(date));
                    // Integer division drops the milliseconds, e.g. 1500000000123 ms becomes
                    // 1500000000 s; any picked date gives a non-zero value, so commit's zero check
                    // still means not chosen.
                    startTime = date.getTime() / 1000;
                }
            });
        }
        mTimePickerWindow.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 carries an address, as in SfcPublishActivity.
        if (resultCode == 1) {
            String address = data.getStringExtra("address");
            JSONObject place = new JSONObject();
            try {
                // Missing extras default to 0.0. JSONObject.put throws only for NaN or infinite
                // numbers; the object then keeps the keys set before the failure.
                place.put("lat", data.getDoubleExtra("lat", 0));
                place.put("lon", data.getDoubleExtra("lon", 0));
                place.put("building", address);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A result code of 1 under any other request code builds the object and then drops it.
            if (requestCode == 1) {
                tvStart.setText(address);
                origin = place;
            } else if (requestCode == 2) {
                tvEnd.setText(address);
                destination = place;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void commit() {
        // The checks run in order and stop at the first gap, so only one toast appears, e.g. no
        // start gives the origin message even when the time is also missing.
        if (origin == null) {
            ToastUtil.getToast(this, R.string.origin_not_empty);
            return;
        }
        if (destination == null) {
            ToastUtil.getToast(this, R.string.destination_not_empty);
            return;
        }
        if (startTime == 0) {
            ToastUtil.getToast(this, R.string.time_not_empty);
            return;
        }
        // Type 0 and 1 send their own label as the description; the list shows those labels anyway.
        int checked = rgType.getCheckedRadioButtonId();
        // With no button checked, getCheckedRadioButtonId gives -1, which matches neither id and
        // falls through to type 2. With company checked, type is 1 and des becomes "公司".
        int type = checked == R.id.common_path_add_home ? 0 : checked == R.id.common_path_add_company ? 1 : 2;
        String des = type == 0 ? "回家" : type == 1 ? "公司" : etDes.getText().toString().trim();
        // A presenter is built for each commit, and the anonymous view below receives its reply.
        new CommonPathPresenter(this, new IYanZhengView() {
            @Override
            public void onYanZhengStart(@NonNull RegisterBean call) {
                // The body is null on a non-2xx reply.
                if (call != null && call.getSucceed() == 1) {
                    ToastUtil.getNormalToast(getBaseContext(), "添加成功！");
                    // Closing returns to the screen that opened this one.
                    finish();
                } else {
                    ToastUtil.getNormalToast(getBaseContext(), call != null ? call.getError_desc() : "添加失败！");
                }
            }

            @Override
            public void onAccessTokenError(Throwable t) {
                // Reached on a failed request; the inputs stay set, so a retry needs no new
                // choices.
                ToastUtil.getNormalToast(getBaseContext(), "添加失败！");
            }
        }).bindweixinAsyncTask(origin.toString(), destination.toString(), type + "", des, startTime + "");
    }
}
