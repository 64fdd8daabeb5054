/*
 * Shows a pull-to-refresh list of orders of one kind (same-city, cross-city or nearby, picked by
 * the intent's "type" extra) and lets the user change the destination and sort order through two
 * drop-down popups. onCreate binds the views, builds the adapter and presenter, and sends the
 * first request. The pull listeners and the sort popup send later requests through the same
 * presenter call, with only page and shor set by this screen. The presenter's callback object
 * merges a successful result into mList by page number, updates the driver count and ends the
 * refresh animation, or rolls the page back on failure. Popups are built on first tap and thrown
 * away after a pick, so the next tap rebuilds them from the label's current text.
 */
package net.galtenex.kkkc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.adapter.CarsChooseAdapter;
import net.galtenex.kkkc.adapter.DifferentCityAdater;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.base.MyApplication;
import net.galtenex.kkkc.model.entity.DifferentCityBean;
import net.galtenex.kkkc.presenter.implement.DifferenCityPresenter;
import net.galtenex.kkkc.presenter.view.IDifferenCityView;
import net.galtenex.kkkc.util.ListViewForScrollView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.NoScrollGridView;

/**
 * 同城、跨城、附近订单列表
 */

public class DifferentCitiesAty extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
    @Bind(R.id.different_city_drivernum)
    TextView differentCityDrivernum;
    @Bind(R.id.different_city_destination)
    TextView differentCityDestination;
    @Bind(R.id.different_city_sort)
    TextView differentCitySort;
    @Bind(R.id.activity_listview_lst)
    PullToRefreshListView activityListviewLst;
    @Bind(R.id.tttt)
    LinearLayout tttt;
    @Bind(R.id.different)
    LinearLayout different;
    /**
     * A successful page 1 replaces this list; a later page is appended to it.
     */
    private List<DifferentCityBean.ListBean> mList;
    /**
     * Order kind from the intent: 1 same-city, 2 cross-city, 3 nearby. Any other value, including
     * the default 0, leaves the title unset and is still sent as the type in each request.
     */
    private int mPublishType;
    private DifferenCityPresenter differenCityPresenter;
    /**
     * Destination labels shown in the destination popup; index 0 is the "all destinations"
     * default.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Sort labels shown in the sort popup. Each maps to a sort code in shor: index 0 to "", index
     * 1 to "2", index 2 to "1".
     */
    private ArrayList<String> options2Items = new ArrayList<>();
    DifferentCityAdater cityAdapter;
    /**
     * Page number sent to the server. Pull-down and a new sort order reset it to 1 and pull-up
     * adds 1.
     */
    int page = 1;
    /**
     * Each is null until its popup is first opened and is set back to null after an item is
     * picked, which makes viewClick rebuild it.
     */
    PopupWindow destinationPopup, sortPopup;
    /**
     * sortChoice holds the chosen sort label and destinationChoice the chosen destination, each
     * with at most one entry.
     */
    final List<String> sortChoice = new ArrayList<>();
    final List<String> destinationChoice = new ArrayList<>();
    /**
     * Sort code passed to every request; a pull refresh reuses the last value chosen in the sort
     * popup.
     */
    String shor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_different_cities);
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        differentCityDestination.setOnClickListener(this);
        differentCitySort.setOnClickListener(this);
        // 0 when the extra is missing.
        mPublishType = getIntent().getIntExtra("type", 0);
        if (mPublishType == 1) {
            setTitle("同城订单", "", false, 0, null);
        } else if (mPublishType == 2) {
            setTitle("跨城订单", "", false, 0, null);
        } else if (mPublishType == 3) {
            setTitle("附近订单", "", false, 0, null);
        }
        MyApplication.getInstance().Location();
        cityAdapter = new DifferentCityAdater(this, mList,different);
        activityListviewLst.getRefreshableView().setAdapter(cityAdapter);
        options1Items.add("全部目的地");
        options1Items.add("人民路");
        options1Items.add("解放路");
        options1Items.add("民治大道");
        options1Items.add("布龙路");
        options1Items.add("文锦路");
        options2Items.add("智能排序");
        options2Items.add("按座位数");
        options2Items.add("出发时间最早");
        // Results arrive on this callback object. Each branch that keeps the screen open calls
        // onRefreshComplete so the pull header or footer stops spinning.
        differenCityPresenter = new DifferenCityPresenter(this, new IDifferenCityView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(getBaseContext(), "获取失败！");
                throwable.printStackTrace();
                // A failed pull-up is asked for again on the next pull-up.
                if (page > 1) {
                    page--;
                }
                // After any request failure the count label shows zero drivers.
                differentCityDrivernum.setText("0位司机计划出行");
                activityListviewLst.onRefreshComplete();
            }

            @Override
            public void onAgreeStart(@NonNull DifferentCityBean call) {
                // A succeed value of 1 marks success. The page field, not the response, decides
                // between replace and append, so it must still hold the page that was requested.
                if (call.getSucceed() == 1) {
                    if (page == 1) {
                        // Page 1 swaps in the response list itself. Later pages are appended to
                        // it, so mList becomes whatever list object the response returned.
                        mList = call.getList();
                    } else {
                        mList.addAll(call.getList());
                    }
                    cityAdapter.setDatas(mList);
                    // The count comes from the response; for example, 12 gives "12位司机计划出行".
                    differentCityDrivernum.setText(call.getCount() + "位司机计划出行");
                    activityListviewLst.onRefreshComplete();
                } else if (call.getError_desc().equals("授权过期")) {
                    ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                    PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                    PreferenceUtil.setEdit("uid", "", getBaseContext());
                    PreferenceUtil.setEdit("sid", "", getBaseContext());
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the task's existing activities, so
                    // Back from login does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                    // Example: a pull-up raised page from 2 to 3 and the server refuses, so page
                    // drops back to 2 and the next pull-up asks for 3 again. Page never goes below
                    // 1.
                    if (page > 1) {
                        page--;
                    }
                    activityListviewLst.onRefreshComplete();
                }
            }
        });
        // On first load sortChoice is still empty, so shor starts as "".
        if (sortChoice.size() == 0) {
            shor = "";
        } else {
            if ("智能排序".equals(sortChoice.get(0))) {
                shor = "";
            } else if ("按座位数".equals(sortChoice.get(0))) {
                shor = "2";
            } else if ("出发时间最早".equals(sortChoice.get(0))) {
                shor = "1";
            }
        }
        // The arguments are, in order: order type, saved latitude, saved longitude, page, sort
        // code, and an empty final string.
        differenCityPresenter.agreeAsyncTask(mPublishType + "", PreferenceUtil.getValue("lat", getBaseContext()),
                PreferenceUtil.getValue("lon", getBaseContext()), page + "", shor, "");

        // The transparent selector hides the row highlight on press.
        activityListviewLst.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        // BOTH enables pull-down (header, reload from page 1) and pull-up (footer, next page).
        activityListviewLst.setMode(PullToRefreshBase.Mode.BOTH);
        // getLoadingLayoutProxy(true, false) addresses the header labels and (false, true) the
        // footer labels set below.
        activityListviewLst.getLoadingLayoutProxy(true, false).setPullLabel("下拉可以刷新");
        activityListviewLst.getLoadingLayoutProxy(true, false).setRefreshingLabel("数据刷新中");
//        正在刷新时显示的文字。
        activityListviewLst.getLoadingLayoutProxy(true, false).setReleaseLabel("松开立即刷新");
//        松开刷新时显示的文字。
        activityListviewLst.getLoadingLayoutProxy(false, true).setPullLabel("上拉可以加载更多数据");
        activityListviewLst.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载更多数据中...");
        activityListviewLst.getLoadingLayoutProxy(false, true).setReleaseLabel("松开立即加载");
        // Routes both pull gestures to onPullDownToRefresh and onPullUpToRefresh below.
        activityListviewLst.setOnRefreshListener(this);

    }

    //    智能排序
    private void addShop2(String s) {
        // Builds the sort popup around a list of options2Items, preselecting from s, the current
        // sort label. sortChoice is reset to the first option, then replaced by the option whose
        // text equals s if there is one. For example, s "按座位数" leaves sortChoice holding "按座位数",
        // while unmatched text leaves "智能排序". The popup is created here but only shown by
        // viewClick.
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.common_destination_pop2, null);
        ListViewForScrollView gv_mycars_licence_grid = (ListViewForScrollView) mMenuView.findViewById(R.id.gv_mycars_licence_list);
        final CarsChooseAdapter chooseAdapter = new CarsChooseAdapter(getBaseContext(), options2Items);
        gv_mycars_licence_grid.setAdapter(chooseAdapter);
        sortChoice.clear();
        if (sortChoice.size() == 0) {
            chooseAdapter.addSelected(0);
            sortChoice.add(options2Items.get(0));
        }
        for (int i = 0; i < options2Items.size(); i++) {
            if (s.equals(options2Items.get(i))) {
                chooseAdapter.addSelected(i);
                sortChoice.clear();
                sortChoice.add(options2Items.get(i));
            }
        }
        // Each pick either toggles the tapped row off or makes it the single choice. It then
        // updates the label and arrow, recomputes shor and reloads from page 1.
        gv_mycars_licence_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the selected row clears the choice, so sortChoice becomes empty and shor
                // falls back to "".
                if (chooseAdapter.isItemSelected(position)) {
                    chooseAdapter.removeSelected(position);
                    sortChoice.remove(options2Items.get(position));
                } else {
                    chooseAdapter.addSelected(position);
                    sortChoice.clear();
                    sortChoice.add(options2Items.get(position));
                }
                chooseAdapter.notifyDataSetChanged();
                // When the choice was cleared, the label keeps its old text.
                if (sortChoice.size() > 0) {
                    differentCitySort.setText(sortChoice.get(0));
                    Drawable nav_up = context.getResources().getDrawable(R.mipmap.down);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    differentCitySort.setCompoundDrawables(null, null, nav_up, null);
                }
                if (sortChoice.size() == 0) {
                    shor = "";
                } else {
                    if ("智能排序".equals(sortChoice.get(0))) {
                        shor = "";
                    } else if ("按座位数".equals(sortChoice.get(0))) {
                        shor = "2";
                    } else if ("出发时间最早".equals(sortChoice.get(0))) {
                        shor = "1";
                    }

                }
                // A new order starts again from page 1.
                page = 1;
                differenCityPresenter.agreeAsyncTask(mPublishType + "", PreferenceUtil.getValue("lat", getBaseContext()),
                        PreferenceUtil.getValue("lon", getBaseContext()), page + "", shor, "");
                // Dismissing and nulling makes the next tap on the sort label rebuild the popup,
                // preselecting the label's text.
                sortPopup.dismiss();
                sortPopup = null;
            }
        });
        sortPopup = new PopupWindow();
        sortPopup.setContentView(mMenuView);
        // A full-size popup with a translucent dark background (0xb0000000, alpha about 69%) dims
        // the list below the anchor.
        sortPopup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // Focusable so the popup receives input, including Back-key dismissal.
        sortPopup.setFocusable(true); // 设置PopupWindow可获得焦点
        sortPopup.setAnimationStyle(R.style.view_anim); // 设置PopupWindow弹出窗体动画效果
        ColorDrawable dw = new ColorDrawable(0xb0000000); // 实例化一个ColorDrawable颜色为半透明
        sortPopup.setBackgroundDrawable(dw); // 设置弹出窗体的背景
        sortPopup.setOutsideTouchable(false);
    }

    //    点击目的地
    private void addShop(String s) {
        // Same construction as addShop2, but for destinations in a grid, with destinationChoice
        // preselected from s. For example, s "解放路" leaves destinationChoice holding "解放路". A pick
        // updates the label text and arrow, then closes and discards the popup.
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.common_destination_pop, null);
        NoScrollGridView gv_mycars_licence_grid = (NoScrollGridView) mMenuView.findViewById(R.id.gv_mycars_licence_grid);
        final CarsChooseAdapter chooseAdapter = new CarsChooseAdapter(getBaseContext(), options1Items);
        gv_mycars_licence_grid.setAdapter(chooseAdapter);
        destinationChoice.clear();
        if (destinationChoice.size() == 0) {
            chooseAdapter.addSelected(0);
            destinationChoice.add(options1Items.get(0));
        }
        for (int i = 0; i < options1Items.size(); i++) {
            if (s.equals(options1Items.get(i))) {
                chooseAdapter.addSelected(i);
                destinationChoice.clear();
                destinationChoice.add(options1Items.get(i));
            }
        }
        gv_mycars_licence_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already selected destination empties destinationChoice, so the label
                // keeps its previous text.
                if (chooseAdapter.isItemSelected(position)) {
                    chooseAdapter.removeSelected(position);
                    destinationChoice.remove(options1Items.get(position));
                } else {
                    chooseAdapter.addSelected(position);
                    destinationChoice.clear();
                    destinationChoice.add(options1Items.get(position));
                }
                chooseAdapter.notifyDataSetChanged();
                if (destinationChoice.size() > 0) {
                    differentCityDestination.setText(destinationChoice.get(0));
                    Drawable nav_up = context.getResources().getDrawable(R.mipmap.down);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    differentCityDestination.setCompoundDrawables(null, null, nav_up, null);
                }
                // Nulling the field makes the next tap rebuild the popup from the label's current
                // text.
                destinationPopup.dismiss();
                destinationPopup = null;
            }
        });
        destinationPopup = new PopupWindow();
        destinationPopup.setContentView(mMenuView);
        destinationPopup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        destinationPopup.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        destinationPopup.setFocusable(true); // 设置PopupWindow可获得焦点
        destinationPopup.setAnimationStyle(R.style.view_anim); // 设置PopupWindow弹出窗体动画效果
        ColorDrawable dw = new ColorDrawable(0xb0000000); // 实例化一个ColorDrawable颜色为半透明
        destinationPopup.setBackgroundDrawable(dw); // 设置弹出窗体的背景
        destinationPopup.setOutsideTouchable(false);
    }


    @Override
    public void initView() {
    }

    @Override
    public void viewClick(View v) {
        // The opened label gets the up arrow and orange text; the down arrow is restored only
        // after an item is picked.
        switch (v.getId()) {
            case R.id.different_city_destination:
//                弹出pop
                if (destinationPopup == null) {
                    addShop(differentCityDestination.getText().toString());
                    destinationPopup.showAsDropDown(tttt, 0, 0);
                } else {
                    destinationPopup.showAsDropDown(tttt, 0, 0);
                }
                Drawable nav_up = context.getResources().getDrawable(R.mipmap.top);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                differentCityDestination.setCompoundDrawables(null, null, nav_up, null);
                differentCityDestination.setTextColor(Color.parseColor("#fb802d"));
                break;
            case R.id.different_city_sort:
//                弹出支持智能排序按钮
                if (sortPopup == null) {
                    addShop2(differentCitySort.getText().toString());
                    sortPopup.showAsDropDown(tttt, 0, 0);
                } else {
                    sortPopup.showAsDropDown(tttt, 0, 0);
                }
                Drawable nav_up2 = context.getResources().getDrawable(R.mipmap.top);
                nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                differentCitySort.setCompoundDrawables(null, null, nav_up2, null);
                differentCitySort.setTextColor(Color.parseColor("#fb802d"));
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page to 1 makes a successful response replace mList rather than extend it.
        mList.clear();
        page = 1;
        differenCityPresenter.agreeAsyncTask(mPublishType + "", PreferenceUtil.getValue("lat", getBaseContext()),
                PreferenceUtil.getValue("lon", getBaseContext()), page + "", shor, "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request so that the callback appends the result; a failure undoes
        // the increment.
        page++;
        differenCityPresenter.agreeAsyncTask(mPublishType + "", PreferenceUtil.getValue("lat", getBaseContext()),
                PreferenceUtil.getValue("lon", getBaseContext()), page + "", shor, "");
    }
}
