/*
 * Lets the user pick an address by typing a keyword, which runs an asynchronous AMap POI search in
 * the city shown and lists the results; the "type" extra decides what a tap on a result does. In
 * "sfc" mode a tap returns the place's title, latitude and longitude to the caller, and the home
 * and company shortcuts return coordinates saved in preferences. In "home" or "company" mode, or
 * after tapping an unset shortcut, the tapped place is posted to the server through a presenter
 * and saved to preferences. The text watcher, the search callback and the tap and shortcut
 * handlers all share type, mDataList and mQuery.
 */
package net.galtenex.kkkc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.adapter.SearchAddressAdapter;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.DividerItemDecoration;
import net.galtenex.kkkc.presenter.OnRecyclerItemClickListener;
import net.galtenex.kkkc.presenter.implement.CompanyAddPresenter;
import net.galtenex.kkkc.presenter.implement.HomeAddPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.util.WindowUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索地址的页面
 */
public class SelectAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rv_search)
    RecyclerView rvSearch;
    @Bind(R.id.activity_select_address)
    LinearLayout activitySelectAddress;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.homeandcompany)
    LinearLayout homeandcompany;

    private SearchAddressAdapter mAdapter;
    /**
     * Results of the latest accepted search; list positions from the RecyclerView index into it.
     */
    private List<PoiItem> mDataList;
    /**
     * Untrimmed text of the last search, so "a" and then "a " counts as a change and searches "a"
     * twice.
     */
    private String mTempSearch;//缓存用户输入
    private String mCity;//当前城市
    /**
     * The most recent query; onPoiSearched drops any result whose query differs from it.
     */
    private PoiSearch.Query mQuery;

    /**
     * Changed at runtime: tapping an unset shortcut sets "selehome" or "selecompany", and a
     * successful save in those modes sets it back to "sfc".
     */
    private String type;//页面模式：sfc、home、company、selehome、selecompany

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        setTitle("选择地址", "", false, 0, null);
        // With no data, RESULT_OK is what the caller gets if the user leaves without choosing; a
        // choice replaces it with result code 1 and the address extras.
        setResult(Activity.RESULT_OK);

        mDataList = new ArrayList<>();
        mCity = getIntent().getStringExtra("city");
        // The city from the intent shows only until onResume, which overwrites it with the "cityy"
        // preference; searches use whatever tvCity shows.
        tvCity.setText(mCity);

        type = getIntent().getStringExtra("type");
        Log.i("SelectAddressActivity", "========onCreate: type=" + type);
        // In "sfc" mode the shortcuts show the saved building names, or a hint when none is saved;
        // "home" and "company" hide them, and any other value leaves them as the layout sets them.
        if ("sfc".equals(type)) {
            Log.i("SelectAddressActivity", "=:home_building= " + PreferenceUtil.getValue("home_building", getBaseContext()));
            Log.i("SelectAddressActivity", "=:work_building= " + PreferenceUtil.getValue("work_building", getBaseContext()));
            homeandcompany.setVisibility(View.VISIBLE);

            if (PreferenceUtil.getValue("home_building", getBaseContext()) != null && !StringUtils.isEmpty(PreferenceUtil.getValue("home_building", getBaseContext()))) {
                tvHome.setText("家\n" + PreferenceUtil.getValue("home_building", getBaseContext()));
            } else {
                tvHome.setHint("家\n请设置家的地址");
            }
            if (PreferenceUtil.getValue("work_building", getBaseContext()) != null && !StringUtils.isEmpty(PreferenceUtil.getValue("work_building", getBaseContext()))) {
                tvCompany.setText("公司\n" + PreferenceUtil.getValue("work_building", getBaseContext()));
            } else {
                tvCompany.setHint("公司\n请设置公司的地址");
            }
        } else {
            if ("home".equals(type)) {
                homeandcompany.setVisibility(View.GONE);
            } else if ("company".equals(type)) {
                homeandcompany.setVisibility(View.GONE);
            }

        }

        // SelectCityActivity is started without asking for a result; onResume re-reads the city
        // from preferences when this screen comes back.
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectAddressActivity.this, SelectCityActivity.class);
                startActivity(intent);
            }
        });
        // With a saved home, returns it at once (model 1); otherwise hides the shortcuts and
        // switches to "selehome", so the next tap on a result saves it as home instead of
        // returning it.
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceUtil.getValue("home_building", getBaseContext()) != null && !StringUtils.isEmpty(PreferenceUtil.getValue("home_building", getBaseContext()))) {
                    returnWithData(0, 1);
                } else {
                    homeandcompany.setVisibility(View.GONE);
                    type = "selehome";
                }
            }
        });
        // Same as the home shortcut, using the work_building preference, model 2 and
        // "selecompany".
        tvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceUtil.getValue("work_building", getBaseContext()) != null && !StringUtils.isEmpty(PreferenceUtil.getValue("work_building", getBaseContext()))) {
                    returnWithData(0, 2);
                } else {
                    homeandcompany.setVisibility(View.GONE);
                    type = "selecompany";
                }
            }
        });

        // Must exist before the first search callback, which calls createDialog on it.
        progressDialog = new CustomProgressDialog(this);


        //实时监听输入中的文字，进行地址查询
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged fires on every edit; comparing with mTempSearch skips a new search
                // when the text is the same as before.
                if (!s.toString().equals(mTempSearch)) {//输入变化时重新进行搜索
                    mTempSearch = s.toString();
                    Log.i("SelectAddressActivity", "= mTempSearch==" + mTempSearch);
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        tvCity.setText(PreferenceUtil.getValue("cityy", getBaseContext()));
    }

    private CustomProgressDialog progressDialog = null;

    /**
     * 搜索
     */
    private void search() {
        // Only the trimmed key is sent, so "  a " searches for "a", while a key of spaces only
        // shows the toast and leaves the list unchanged.
        String key = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {//判断搜索关键字不为空或者不全是空格
            search(tvCity.getText().toString(), key);
        } else {//关键字为空，保留上次结果
            ToastUtil.getNormalToast(this, "请输入搜索关键字");
        }
    }

    /**
     * 搜索结果填充
     */
    public void setData(List<PoiItem> list) {
        // The list is cleared and refilled in place, so mDataList stays the same object that was
        // given to the adapter.
        mDataList.clear();
        mDataList.addAll(list);

        // The first results set up the adapter, layout manager, divider and tap listener once;
        // later results only refresh the list.
        if (mAdapter == null) {
            mAdapter = new SearchAddressAdapter(this, mDataList, R.layout.item_address);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvSearch.setLayoutManager(layoutManager);
            rvSearch.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            rvSearch.setAdapter(mAdapter);
            // type is read at tap time, so the shortcut handlers change what the existing listener
            // does; a type matching none of these does nothing.
            rvSearch.addOnItemTouchListener(new OnRecyclerItemClickListener(rvSearch) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    if ("sfc".equals(type)) {
                        returnWithData(vh.getLayoutPosition(), 0);
                    } else if ("home".equals(type)) {
                        addhome(vh.getLayoutPosition(), 0);
                    } else if ("company".equals(type)) {
                        addwork(vh.getLayoutPosition(), 0);
                    } else if ("selehome".equals(type)) {
                        addhome(vh.getLayoutPosition(), 1);
                    } else if ("selecompany".equals(type)) {
                        addwork(vh.getLayoutPosition(), 1);
                    }

                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the tapped place's lat, lon and building name as JSON through HomeAddPresenter and
     * handles the answer in the callback. With model 0 the place goes back to the caller after
     * saving; with model 1 the page stays open, shows the new home on its shortcut and returns to
     * "sfc" mode.
     */
    private void addhome(int pos, final int model) {
        final PoiItem poiItem = mDataList.get(pos);
        JSONObject object = new JSONObject();
        try {
            object.put("lat", poiItem.getLatLonPoint().getLatitude());
            object.put("lon", poiItem.getLatLonPoint().getLongitude());
            object.put("building", poiItem.getTitle());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        final int finalPos = pos;
        HomeAddPresenter homeAddPresenter = new HomeAddPresenter(this, new IYanZhengView() {
            @Override
            public void onAccessTokenError(Throwable e) {
                ToastUtil.getNormalToast(getBaseContext(), "添加失败！");
            }

            @Override
            public void onYanZhengStart(@NonNull RegisterBean registerBean) {
                // The server reports success when succeed equals 1; a failure whose description is
                // "授权过期" means the login has expired, and any other failure shows its description.
                if (registerBean.getSucceed() == 1) {
                    ToastUtil.getNormalToast(getBaseContext(), "添加成功！");
                    if (model == 0) {
                        // A newer search may have refilled the list meanwhile, so the saved item
                        // itself is returned; returnWithData then only finishes.
                        setAddressResult(new Intent().putExtra("address", poiItem.getTitle())
                                .putExtra("lat", poiItem.getLatLonPoint().getLatitude())
                                .putExtra("lon", poiItem.getLatLonPoint().getLongitude()));
                        returnWithData(finalPos, -1);
                    } else if (model == 1) {
                        homeandcompany.setVisibility(View.VISIBLE);
                        tvHome.setText("家\n" + poiItem.getTitle());
                        type = "sfc";
                    }


                    // These writes run even after finish() in the model 0 branch, because finish
                    // only ends the activity later. The coordinates are stored as text, for
                    // example 39.9 becomes "39.9", which returnWithData parses back.
                    PreferenceUtil.setEdit("home_lon", poiItem.getLatLonPoint().getLongitude() + "", getBaseContext());
                    PreferenceUtil.setEdit("home_lat", poiItem.getLatLonPoint().getLatitude() + "", getBaseContext());
                    PreferenceUtil.setEdit("home_building", poiItem.getTitle(), getBaseContext());
                } else if (registerBean.getError_desc().equals("授权过期")) {
                    ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                    // Clears the saved login state so the app treats the user as logged out.
                    PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                    PreferenceUtil.setEdit("uid", "", getBaseContext());
                    PreferenceUtil.setEdit("sid", "", getBaseContext());

                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK starts login in a fresh task, removing
                    // this screen and the activities beneath it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.getNormalToast(getBaseContext(), registerBean.getError_desc());
                }
            }
        });
        // The outcome arrives only through the callbacks above.
        homeAddPresenter.agreeAsyncTask(object.toString());

    }

    /**
     * Same flow as addhome, but through CompanyAddPresenter, the work_* preference keys and the
     * company shortcut.
     */
    private void addwork(int pos, final int model) {
        final PoiItem poiItem = mDataList.get(pos);
        JSONObject object = new JSONObject();
        try {
            object.put("lat", poiItem.getLatLonPoint().getLatitude());
            object.put("lon", poiItem.getLatLonPoint().getLongitude());
            object.put("building", poiItem.getTitle());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        final int finalPos = pos;
        CompanyAddPresenter companyAddPresenter = new CompanyAddPresenter(this, new IYanZhengView() {
            @Override
            public void onAccessTokenError(Throwable e) {
                ToastUtil.getNormalToast(getBaseContext(), "添加失败！");
            }

            @Override
            public void onYanZhengStart(@NonNull RegisterBean registerBean) {
                if (registerBean.getSucceed() == 1) {
                    ToastUtil.getNormalToast(getBaseContext(), "添加成功！");
                    if (model == 0) {
                        setAddressResult(new Intent().putExtra("address", poiItem.getTitle())
                                .putExtra("lat", poiItem.getLatLonPoint().getLatitude())
                                .putExtra("lon", poiItem.getLatLonPoint().getLongitude()));
                        returnWithData(finalPos, -1);
                    } else if (model == 1) {
                        homeandcompany.setVisibility(View.VISIBLE);
                        tvCompany.setText("公司\n" + poiItem.getTitle());
                        type = "sfc";
                    }
                    PreferenceUtil.setEdit("work_lon", poiItem.getLatLonPoint().getLongitude() + "", getBaseContext());
                    PreferenceUtil.setEdit("work_lat", poiItem.getLatLonPoint().getLatitude() + "", getBaseContext());
                    PreferenceUtil.setEdit("work_building", poiItem.getTitle(), getBaseContext());

                } else if (registerBean.getError_desc().equals("授权过期")) {
                    ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                    PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                    PreferenceUtil.setEdit("uid", "", getBaseContext());
                    PreferenceUtil.setEdit("sid", "", getBaseContext());
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.getNormalToast(getBaseContext(), registerBean.getError_desc());
                }
            }
        });
        companyAddPresenter.agreeAsyncTask(object.toString());

    }

    private void returnWithData(int pos, int model) {
        // Hides the soft keyboard before the page closes.
        WindowUtil.hideSoftInput(this);
        Intent intent = null;
        // model 0 returns the place at pos, and 1 and 2 return the saved home or work address. Any
        // other value, such as the -1 passed by addhome and addwork, sets nothing and only
        // finishes, keeping the result already set.
        if (model == 0) {
            //这是传回上一页的数据
            PoiItem poiItem = mDataList.get(pos);
            intent = new Intent();
            intent.putExtra("address", poiItem.getTitle());
            intent.putExtra("lat", poiItem.getLatLonPoint().getLatitude());
            intent.putExtra("lon", poiItem.getLatLonPoint().getLongitude());
            setAddressResult(intent);
        } else if (model == 1) {
            //家
            intent = new Intent();
            intent.putExtra("address", PreferenceUtil.getValue("home_building", getBaseContext()));
            // Reached only when home_building is non-empty; parseDouble needs home_lat and
            // home_lon to hold numbers, which addhome writes.
            intent.putExtra("lat", Double.parseDouble(PreferenceUtil.getValue("home_lat", getBaseContext())));
            intent.putExtra("lon", Double.parseDouble(PreferenceUtil.getValue("home_lon", getBaseContext())));
            setAddressResult(intent);
        } else if (model == 2) {
            //公司
            intent = new Intent();
            intent.putExtra("address", PreferenceUtil.getValue("work_building", getBaseContext()));
            intent.putExtra("lat", Double.parseDouble(PreferenceUtil.getValue("work_lat", getBaseContext())));
            intent.putExtra("lon", Double.parseDouble(PreferenceUtil.getValue("work_lon", getBaseContext())));
            setAddressResult(intent);
        }
        finish();
    }

    /**
     * Sets the chosen address as the result, with result code 1; search_Start and search_End
     * override it for their own contract.
     */
    protected void setAddressResult(Intent intent) {
        setResult(1, intent);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View view) {

    }


    /**
     * 通过高德api进行的封装搜索
     *
     * @param cityCode 城市的区号或城市名
     * @param key      查找的地址关键字
     */
    public void search(String cityCode, String key) {
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        mQuery = new PoiSearch.Query(key, "", cityCode);
        mQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        mQuery.setPageNum(0);//设置查询页码
        // Each call makes a new PoiSearch. mQuery is replaced before the search starts, so only
        // this latest query's answer is accepted, and at most 30 results from the first page come
        // back.
        PoiSearch poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Runs for every callback, whatever the result code.
        progressDialog.createDialog(this);
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // Drops answers to older queries, so a slow result for "ab" cannot replace the
                // results for "abc".
                if (result.getQuery().equals(mQuery)) {
                    setData(result.getPois());
                    progressDialog.stopProgressDialog();

                }
            } else {
                // Reached on a success code whose result or query is null; other codes show
                // nothing.
                ToastUtil.getNormalToast(this, "未搜索到结果");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {


    }
}
