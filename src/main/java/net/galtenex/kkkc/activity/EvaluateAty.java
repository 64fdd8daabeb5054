/*
 * Collects an evaluation for an order and sends it through EvaluatePresenter. onCreate reads the
 * order id, driver id, source flag and price from the launching Intent and chooses which of two
 * panels to show. It also attaches listeners that keep the star count in selectx and the checked
 * tag labels in selectedTags. The commit click turns those tags into a JSON array, reads the
 * free-text field, and passes everything to a fresh presenter. The presenter's callback then
 * closes the screen, sends the user to LoginActivity after clearing stored login data, or shows
 * the server's error text.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.EvaluatePresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

import org.json.JSONArray;

public class EvaluateAty extends BaseActivity {
    /**
     * Value of the "from" extra. Only "weizhifu" and "zhifu" change panel visibility; any other
     * value, or null, leaves both panels as the layout defines them.
     */
    String flag;
    @Bind(R.id.safeness_insurance_evaluate_price)
    TextView safenessInsuranceEvaluatePrice;
    @Bind(R.id.safeness_insurance_evaluate)
    LinearLayout safenessInsuranceEvaluate;
    @Bind(R.id.safeness_insurance_noevaluate)
    LinearLayout safenessInsuranceNoevaluate;
    @Bind(R.id.safeness_insurance_evaluate_xin)
    XLHRatingBar safenessInsuranceEvaluateXin;
    @Bind(R.id.safeness_insurance_evaluate_other)
    EditText safenessInsuranceEvaluateOther;
    @Bind(R.id.safeness_insurance_evaluate_one)
    CheckBox safenessInsuranceEvaluateOne;
    @Bind(R.id.safeness_insurance_evaluate_two)
    CheckBox safenessInsuranceEvaluateTwo;
    @Bind(R.id.safeness_insurance_evaluate_three)
    CheckBox safenessInsuranceEvaluateThree;
    @Bind(R.id.safeness_insurance_evaluate_four)
    CheckBox safenessInsuranceEvaluateFour;
    @Bind(R.id.safeness_insurance_evaluate_five)
    CheckBox safenessInsuranceEvaluateFive;
    @Bind(R.id.safeness_insurance_evaluate_commit)
    TextView safenessInsuranceEvaluateCommit;
    /**
     * Stays "0" when a "zhifu" launch carries no "price" extra, which gives the label "0元".
     */
    String price = "0";
    /**
     * Both ids default to 0 when their extra is absent, and both are sent as strings, so orderId 0
     * goes out as "0".
     */
    int orderId = 0;
    int driver_id = 0;
    /**
     * Labels of the checked tag boxes, in the order they were checked. The checkbox listeners add
     * a label on check and remove it on uncheck, and submit serializes this list.
     */
    List<String> selectedTags = new ArrayList<>();
    /**
     * Star count sent on submit. It starts at 1 and is overwritten only by ratings of at least 1.
     */
    int selectx = 1;
    /**
     * Replaced by a new instance on every commit click.
     */
    private EvaluatePresenter evaluatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // Binding must come before every line below, because each of them uses a bound view field.
        ButterKnife.bind(this);
        flag = getIntent().getStringExtra("from");
        // The order id is read from the "derderId" extra key.
        orderId = getIntent().getIntExtra("derderId", 0);
        driver_id = getIntent().getIntExtra("driver_id", 0);
        // Calling equals on the constant keeps a missing "from" extra (null flag) from throwing.
        if ("weizhifu".equals(flag)) {
            safenessInsuranceNoevaluate.setVisibility(View.VISIBLE);
            safenessInsuranceEvaluate.setVisibility(View.GONE);
        } else if ("zhifu".equals(flag)) {
            safenessInsuranceNoevaluate.setVisibility(View.GONE);
            safenessInsuranceEvaluate.setVisibility(View.VISIBLE);
            if (getIntent().getStringExtra("price") != null) {
                price = getIntent().getStringExtra("price");
            }
            // The price label is filled only in the "zhifu" branch.
            safenessInsuranceEvaluatePrice.setText(price + "元");
        }
        safenessInsuranceEvaluateXin.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                // A rating under 1 only shows a warning toast and leaves selectx as it was, so a
                // submit right afterwards still sends the last valid count (initially 1).
                if (countSelected < 1) {
                    ToastUtil.getNormalToast(getBaseContext(), "评论星级不能少于1星！");
                } else
                    selectx = countSelected;
            }
        });
        // The five checkbox listeners differ only in their box. Checking appends that box's label
        // text to selectedTags, and unchecking removes the matching label. Example: checking One
        // (label A) and then Three (label C) gives [A, C]; unchecking One then leaves [C].
        safenessInsuranceEvaluateOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    selectedTags.add(safenessInsuranceEvaluateOne.getText().toString());
                else
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (safenessInsuranceEvaluateOne.getText().toString().equals(selectedTags.get(i)))
                            selectedTags.remove(safenessInsuranceEvaluateOne.getText().toString());
                    }
            }
        });
        safenessInsuranceEvaluateTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    selectedTags.add(safenessInsuranceEvaluateTwo.getText().toString());
                else
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (safenessInsuranceEvaluateTwo.getText().toString().equals(selectedTags.get(i)))
                            selectedTags.remove(safenessInsuranceEvaluateTwo.getText().toString());
                    }
            }
        });
        safenessInsuranceEvaluateThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    selectedTags.add(safenessInsuranceEvaluateThree.getText().toString());
                else
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (safenessInsuranceEvaluateThree.getText().toString().equals(selectedTags.get(i)))
                            selectedTags.remove(safenessInsuranceEvaluateThree.getText().toString());
                    }
            }
        });
        safenessInsuranceEvaluateFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    selectedTags.add(safenessInsuranceEvaluateFour.getText().toString());
                else
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (safenessInsuranceEvaluateFour.getText().toString().equals(selectedTags.get(i)))
                            selectedTags.remove(safenessInsuranceEvaluateFour.getText().toString());
                    }
            }
        });
        safenessInsuranceEvaluateFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    selectedTags.add(safenessInsuranceEvaluateFive.getText().toString());
                else
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (safenessInsuranceEvaluateFive.getText().toString().equals(selectedTags.get(i)))
                            selectedTags.remove(safenessInsuranceEvaluateFive.getText().toString());
                    }
            }
        });
        safenessInsuranceEvaluateCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags are copied in list order. With labels A and C checked the array text is
                // ["A","C"], and with nothing checked it is [].
                JSONArray array = new JSONArray();
                for (int i = 0; i < selectedTags.size(); i++) {
                    array.put(selectedTags.get(i));
                }
                // The free-text field is sent as it is, as an empty string when left blank.
                String content = safenessInsuranceEvaluateOther.getText().toString();
                // The callback decides the outcome from the RegisterBean, where getSucceed() equal
                // to 1 means success.
                evaluatePresenter = new EvaluatePresenter(EvaluateAty.this, new IYanZhengView() {
                    @Override
                    public void onAccessTokenError(Throwable throwable) {
                        // A request failure only shows a toast and keeps the screen open.
                        ToastUtil.getNormalToast(getBaseContext(),"评价失败");

                    }

                    @Override
                    public void onYanZhengStart(@NonNull RegisterBean call) {
                        if (call.getSucceed() == 1) {
                            ToastUtil.getNormalToast(getBaseContext(),"评价成功");
                            finish();
                        } else if (call.getError_desc().equals("授权过期")) {
                            ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                            PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                            PreferenceUtil.setEdit("uid", "", getBaseContext());
                            PreferenceUtil.setEdit("sid", "", getBaseContext());
                            Intent mIntent = new Intent(getBaseContext(), LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes the existing activity
                            // stack, so Back cannot return to screens that relied on the old
                            // session.
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mIntent);
                            finish();
                        } else {
                            // Any other failure shows the server's error description unchanged and
                            // keeps the screen open for another try.
                            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                        }
                    }
                });
                // All values are passed as strings in the order star count, driver id, tag JSON,
                // order id, content. For example, four stars, driver 12 and order 0 give "4",
                // "12", the JSON text, "0" and the content.
                evaluatePresenter.bindweixinAsyncTask("" + selectx, "" + driver_id, array.toString(), "" + orderId, content);
            }
        });
    }

    /**
     * Left empty because onCreate does all setup and attaches listeners directly to the views.
     */
    @Override
    public void initView() {

    }

    /**
     * Empty, since no view on this screen registers the activity as its click listener.
     */
    @Override
    public void viewClick(View v) {

    }
}
