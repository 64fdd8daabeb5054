/*
 * Lets the user view, change and delete a saved home address and company address. onCreate shows
 * each stored address from preferences, or a hint when none is stored. A tap on a row opens the
 * address picker, and onActivityResult writes the picked address into that row. A long press asks
 * for confirmation before sending a delete request through a presenter. The delete callbacks clear
 * the label and the stored preference on success, and on an expired authorization they wipe the
 * login values and restart at the login screen.
 */
package net.galtenex.kkkc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.CompanyAddPresenter;
import net.galtenex.kkkc.presenter.implement.HomeAddPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;

public class AddressCommonAty extends BaseActivity {

    /**
     * commonAddressHome and commonAddressCompany are the labels, while commonHome and
     * commonCompany are the tappable rows around them, bound with click handling by the generated
     * binder.
     */
    @Bind(R.id.common_address_home)
    TextView commonAddressHome;
    @Bind(R.id.common_home)
    LinearLayout commonHome;
    @Bind(R.id.common_address_company)
    TextView commonAddressCompany;
    @Bind(R.id.common_company)
    LinearLayout commonCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_address_common);
        ButterKnife.bind(this);
        setTitle("常用地址", "", false, 0, null);
        // A stored value that is null or empty counts as no address, so the row shows a hint
        // instead; for example, after a delete home_building holds an empty string and the hint
        // appears on the next visit.
        if (PreferenceUtil.getValue("home_building", getBaseContext()) != null && !StringUtils.isEmpty(PreferenceUtil.getValue("home_building", getBaseContext()))) {
            commonAddressHome.setText(PreferenceUtil.getValue("home_building", getBaseContext()));
        } else {
            commonAddressHome.setHint("请设置家的地址");
        }
        if (PreferenceUtil.getValue("work_building", getBaseContext()) != null && !StringUtils.isEmpty(PreferenceUtil.getValue("work_building", getBaseContext()))) {
            commonAddressCompany.setText(PreferenceUtil.getValue("work_building", getBaseContext()));
        } else {
            commonAddressCompany.setHint("请设置公司的地址");
        }

        // Returning true consumes the long press, so releasing the finger does not also open the
        // address picker.
        commonHome.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddressCommonAty.this);
                builder.setMessage("你确定删除家的地址吗");
                // The negative button carries the confirm label and runs the delete, while the
                // positive button carries the cancel label and only dismisses, so the confirming
                // action sits in the negative slot.
                builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This only sends the request; the label and preference change later, in
                        // the presenter's callback.
                        addhome();
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.create();
                builder.show();
                return true;
            }
        });
        commonCompany.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddressCommonAty.this);
                builder.setMessage("你确定删除公司的地址吗");
                builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addwork();
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.create();
                builder.show();
                return true;
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View view) {

    }

    /**
     * Both rows open the same picker with the city stored under cityy; the type extra and the
     * request code tell which row asked, 3 for home and 4 for company, and onActivityResult relies
     * on these two codes.
     */
    @Override
    @OnClick({R.id.common_home, R.id.common_company})
    public void onClick(View view) {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("city", PreferenceUtil.getValue("cityy", getBaseContext()));
        switch (view.getId()) {
            case R.id.common_home:
                intent.putExtra("type", "home");
                startActivityForResult(intent, 3);
                break;
            case R.id.common_company:
                intent.putExtra("type", "company");
                startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker reply counts only when it finishes with result code 1; any other code,
        // including the cancel code a back press gives, leaves both labels as they were.
        if (resultCode == 1) {
            String address = data.getStringExtra("address");
            // Only the label changes here; this method does not write home_building or
            // work_building.
            if (requestCode == 3) {
                commonAddressHome.setText(address);

            } else if (requestCode == 4) {
                commonAddressCompany.setText(address);
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
    * 删除家的地址接口
    * */
    private void addhome() {

        // A new presenter is made for each delete, its reply arrives through the view interface
        // below, and agreeAsyncTask is started with an empty argument.
        new HomeAddPresenter(this, new IYanZhengView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                // Reached when the request itself fails, so nothing is cleared and the address
                // stays shown.
                ToastUtil.getNormalToast(getBaseContext(), "删除失败！");
            }

            @Override
            public void onYanZhengStart(@NonNull RegisterBean call) {
                // Succeed equal to 1 is the only success case: the label is cleared, the hint
                // restored, and the preference set to empty so onCreate shows the hint next time.
                if (call.getSucceed() == 1) {
                    ToastUtil.getNormalToast(getBaseContext(), "删除成功！");
                    commonAddressHome.setText("");

                    commonAddressHome.setHint("请设置家的地址");
                    PreferenceUtil.setEdit("home_building", "", getBaseContext());

                } else {
                    // An expired authorization is recognised only by this exact error text; any
                    // other text is shown to the user as returned.
                    if (call.getError_desc().equals("授权过期")) {
                        ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                        // Clearing isLogin, uid and sid logs the user out locally; the login
                        // screen starts with NEW_TASK and CLEAR_TASK so the whole back stack is
                        // removed and back cannot return here, and finish closes this screen too.
                        PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                        PreferenceUtil.setEdit("uid", "", getBaseContext());
                        PreferenceUtil.setEdit("sid", "", getBaseContext());
                        Intent intent = new Intent(getBaseContext(),
                                LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                    }

                }
            }

        }).agreeAsyncTask(
                "");
    }

    /*
   * 删除公司的地址接口
   * */
    private void addwork() {

        // Same flow as addhome, but for the company address, clearing work_building on success.
        new CompanyAddPresenter(this, new IYanZhengView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(getBaseContext(), "删除失败！");
            }

            @Override
            public void onYanZhengStart(@NonNull RegisterBean call) {
                if (call.getSucceed() == 1) {
                    ToastUtil.getNormalToast(getBaseContext(), "删除成功！");
                    commonAddressCompany.setText("");

                    commonAddressCompany.setHint("请设置公司的地址");
                    PreferenceUtil.setEdit("work_building", "", getBaseContext());

                } else {
                    if (call.getError_desc().equals("授权过期")) {
                        ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                        PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                        PreferenceUtil.setEdit("uid", "", getBaseContext());
                        PreferenceUtil.setEdit("sid", "", getBaseContext());
                        Intent intent = new Intent(getBaseContext(),
                                LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                    }

                }
            }

        }).agreeAsyncTask(
                "");
    }

}
