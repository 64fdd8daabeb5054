/*
 * Shows a paged list of orders loaded through MyorderlistPresenter, with pull-down to reload and
 * pull-up to fetch the next page. onCreate binds the views, wraps orderList in DataAdapter,
 * registers a receiver for the "DELETEORDER" action, builds the presenter with its result
 * callback, installs the refresh listener and then requests page 1. Pull-down and the broadcast
 * both clear the list and ask for page 1 again, while pull-up raises page_Number and appends the
 * returned rows. On a server error the list is emptied, and the expired-authorization message
 * clears the stored login and opens LoginActivity. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package net.galtenex.kkkc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.MyorderlistBean;
import net.galtenex.kkkc.presenter.implement.MyorderlistPresenter;
import net.galtenex.kkkc.presenter.view.IMyorderlistView;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.ListViewForScrollView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

/**
 * 我的行程列表
 */

public class myOrderActivity extends BaseActivity{
    /**
     * The one list object shared with mAdapter; it is cleared and appended in place.
     */
    private List<MyorderlistBean.ListBean> orderList;
    @Bind(R.id.my_order_lv)
    ListViewForScrollView my_order_lv;
    @Bind(R.id.MDlayout)
    MaterialRefreshLayout MDlayout;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;
    /**
     * Last page requested; it is raised before each load-more and lowered again when that load
     * fails, so it never drops below 1.
     */
    private int page_Number = 1;
    private DataAdapter mAdapter;
    private MyorderlistPresenter myorderlistpresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Has to follow setContentView and come before any bound field is touched below.
        ButterKnife.bind(this);
        orderList = new ArrayList<MyorderlistBean.ListBean>();
        mAdapter = new DataAdapter(this,orderList);
        my_order_lv.setAdapter(mAdapter);

        // Any broadcast with this action reloads from page 1 through revertBroadcastReceive.
        IntentFilter revert = new IntentFilter("DELETEORDER");
        registerReceiver(revertBroadcastReceive, revert);

        // onAccessTokenError covers a failed request, and onMyOrderListStart1 receives the parsed
        // server reply.
        myorderlistpresenter = new MyorderlistPresenter(this, new IMyorderlistView() {

            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(getBaseContext(),"获取列表失败，请重新获取！");
                // A failed load-more is asked for again on the next pull-up.
                if (page_Number > 1) {
                    page_Number--;
                }
                MDlayout.finishRefresh();
                MDlayout.finishRefreshLoadMore();
            }

            @Override
            public void onMyOrderListStart1(@NonNull MyorderlistBean call) {
                // Only succeed == 1 counts as success; every other value takes the error branch.
                if (call.getSucceed() == 1){
                    // The adapter and orderList must stay the same list object, so clear() in the
                    // refresh, broadcast and failure paths empties exactly what the adapter shows.
                    // Page 1 arrives on a cleared list, and each later page is appended.
                    orderList.addAll(call.getList());
                    mAdapter.setDate(orderList);
                    // getView is not called for an empty list, so the empty view is shown here.
                    if (orderList.size() == 0) {
                        layout_empty.setVisibility(View.VISIBLE);
                    }
                    // Only the load-more indicator is closed here, because onRefresh already
                    // closes the refresh indicator when the request is sent.
                    MDlayout.finishRefreshLoadMore();
                }else{
                    // Any server error empties the whole list, including pages loaded earlier.
                    orderList.clear();
                    mAdapter.notifyDataSetChanged();
                    // This message logs the user out by setting isLogin to false and blanking uid
                    // and sid. It then opens LoginActivity with NEW_TASK|CLEAR_TASK, which drops
                    // the existing task, and closes this screen.
                    if (call.getError_desc().equals("授权过期")){
                        ToastUtil.getNormalToast(getBaseContext(),"登陆过期，请重新登陆");
                        PreferenceUtil.setEditB("isLogin",false, getBaseContext());
                        PreferenceUtil.setEdit("uid","",getBaseContext());
                        PreferenceUtil.setEdit("sid","",getBaseContext());
                        Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }else{
                        ToastUtil.getNormalToast(getBaseContext(),call.getError_desc());
                        // For example, a failed load of page 3 sets page_Number back to 2, so the
                        // next pull-up asks for page 3 again.
                        if (page_Number > 1) {
                            page_Number--;
                        }
                        MDlayout.finishRefresh();
                        MDlayout.finishRefreshLoadMore();
                    }
                }
            }
        });
        // Turns on pull-up loading, which would otherwise never call onRefreshLoadMore.
        MDlayout.setLoadMore(true);
        MDlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is cleared before the request so page 1 lands on an empty list instead
                // of being appended after old rows.
                orderList.clear();
                mAdapter.notifyDataSetChanged();
                page_Number = 1;
                myorderlistpresenter.agreeAsyncTask(page_Number+"");
                // The indicator closes as soon as the request is issued, not when its result
                // arrives.
                MDlayout.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // For example, with page_Number at 1 this sends "2", and the rows come back
                // through onMyOrderListStart1 to be appended.
                page_Number++;
                myorderlistpresenter.agreeAsyncTask(page_Number+"");
                MDlayout.finishRefreshLoadMore();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initStartData();
    }
    /**
     * Does the same reset as a pull-down: clears the rows, sets page 1 and requests it again.
     */
    private BroadcastReceiver revertBroadcastReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            orderList.clear();
            mAdapter.notifyDataSetChanged();
            page_Number = 1;
            myorderlistpresenter.agreeAsyncTask(page_Number+"");
            MDlayout.finishRefresh();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it Android reports a leaked receiver
        // once the activity is gone.
        unregisterReceiver(revertBroadcastReceive);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }
    /**
     * Runs the first load from onCreate after the presenter exists; page_Number is reset even
     * though the field already starts at 1.
     */
    private void initStartData(){
        orderList.clear();
        page_Number = 1;
        myorderlistpresenter.agreeAsyncTask(page_Number + "");
    }
    /**
     * Draws one row per ListBean from the list reference it holds, which here is orderList.
     */
    private class DataAdapter extends BaseAdapter {
        private Context context;
        private List<MyorderlistBean.ListBean> list;

        public DataAdapter(Context context, List<MyorderlistBean.ListBean> list)
        {
            this.context = context;
            this.list = list;
        }
        /**
         * Swaps the held reference and redraws; because the activity always passes orderList, only
         * the redraw has an effect.
         */
        public void setDate(List<MyorderlistBean.ListBean> list)
        {
            this.list = list;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // A null list yields zero rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A row view is inflated only when none is recycled, and its child views are cached in
            // a ViewHolder stored as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.order_itemm, parent, false);
                vh = new ViewHolder();
                vh.lv_item = (LinearLayout) convertView.findViewById(R.id.lv_item);
                vh.sharing_Ride_Activity_Date = (TextView)convertView.findViewById(R.id.sharing_Ride_Activity_Date);
                vh.sharing_Ride_Activity_Type = (TextView)convertView.findViewById(R.id.sharing_Ride_Activity_Type);
                vh.sharing_Ride_Activity_Address_Start = (TextView)convertView.findViewById(R.id.sharing_Ride_Activity_Address_Start);
                vh.sharing_Ride_Activity_Address_End = (TextView)convertView.findViewById(R.id.sharing_Ride_Activity_Address_End);
                vh.my_Order_Lv_Status = (TextView) convertView.findViewById(R.id.my_Order_Lv_Status);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            if (list.size()==0){
                layout_empty.setVisibility(View.VISIBLE);
            }else{
                // Drawing any row hides the empty view that the success callback may have shown.
                layout_empty.setVisibility(View.GONE);
                vh.sharing_Ride_Activity_Date.setText(Date_Change_Util.getDateToString(Long.valueOf(list.get(position).getStart_time())));
                vh.sharing_Ride_Activity_Type.setText("顺风车");
                // Status 0 to 3 each set a label; any other value leaves the text as it was, which
                // on a recycled row is the previous row's label.
                switch (list.get(position).getStatus()){
                    case 0:
                        vh.my_Order_Lv_Status.setText("未开始");
                        break;
                    case 1:
                        vh.my_Order_Lv_Status.setText("进行中");
                        break;
                    case 2:
                        vh.my_Order_Lv_Status.setText("已结束");
                        break;
                    case 3:
                        vh.my_Order_Lv_Status.setText("已取消");
                        break;
                }
                vh.sharing_Ride_Activity_Address_Start.setText(list.get(position).getOrigin().getOrigin_building());
                vh.sharing_Ride_Activity_Address_End.setText(list.get(position).getDestination().getDestination_building());
                // A new listener is attached on every bind and captures this position, so the
                // click opens OrderDetailedAty with that row's id and "orderlist" as the source.
                vh.lv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(myOrderActivity.this, OrderDetailedAty.class);
                        intent.putExtra("orderId", list.get(position).getId());
                        intent.putExtra("from", "orderlist");
                        startActivity(intent);

                    }
                });

            }
            return convertView;
        }
        /**
         * Holds the row's child views so later binds skip findViewById.
         */
        class ViewHolder {
            LinearLayout lv_item;
            TextView sharing_Ride_Activity_Date, sharing_Ride_Activity_Type, sharing_Ride_Activity_Address_Start, sharing_Ride_Activity_Address_End, my_Order_Lv_Status;
        }
    }
}
