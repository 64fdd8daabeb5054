/*
 * Shows a pull-to-refresh list of ride entries loaded through GetlistPresenter2, and opens
 * Kaka_Long_Ride_Detail for a tapped row. onCreate binds the views, gives longRideList to
 * DataAdapter and triggers the first load. Every request first stores in code whether it is an
 * initial load, a refresh or a load-more. onGetlistStart2 and onAccessTokenError use code to
 * choose whether to clear the list, which indicator to stop and whether to undo the page step.
 * page_number tracks the page last requested.
 */
package net.galtenex.kkkc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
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
import net.galtenex.kkkc.model.entity.GetList1Bean;
import net.galtenex.kkkc.presenter.implement.GetlistPresenter2;
import net.galtenex.kkkc.presenter.view.IGetlistView2;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.ListViewForScrollView;
import net.galtenex.kkkc.util.ToastUtil;

public class kaka_Passage_Circuit_Activity extends BaseActivity implements IGetlistView2 {
    /**
     * Assigned by ButterKnife.bind in onCreate; package-private so the binder in the same package
     * can write it.
     */
    @Bind(R.id.MDlayout)
    MaterialRefreshLayout MDlayout;
    private ListViewForScrollView kaka_Passage_Circuit_LV;
    private DataAdapter mAdapter;
    /**
     * Shared instance with the adapter, so changes here appear once notifyDataSetChanged is
     * called.
     */
    private List<LongRideListViewItem> longRideList;
    private GetlistPresenter2 getlistpresenter2;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;
    /**
     * Request mode: 1 pull refresh, 2 load more, 3 initial load. Only the mode of the most recent
     * request is kept.
     */
    private int code;
    /**
     * Page last requested; begins at 1 and is reset to 1 after a successful refresh.
     */
    private int page_number = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaka__passage__circuit_);
        // Has to come before any use of MDlayout or iv_back, which are null until bound.
        ButterKnife.bind(this);
        kaka_Passage_Circuit_LV = (ListViewForScrollView) findViewById(R.id.kaka_Passage_Circuit_LV);
        longRideList = new ArrayList<>();
        Log.i("aa", "长度" + longRideList.size());
        // The adapter holds this list reference itself, so mutations of longRideList are what it
        // displays.
        mAdapter = new DataAdapter(this, longRideList);
        kaka_Passage_Circuit_LV.setAdapter(mAdapter);
        MDlayout.setLoadMore(true);
        MDlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                code = 1;
                // Each request gets its own presenter, with this activity as context and as the
                // callback view.
                getlistpresenter2 = new GetlistPresenter2(kaka_Passage_Circuit_Activity.this, kaka_Passage_Circuit_Activity.this);
                getlistpresenter2.getlistAsyncTask2("8", "1", "1");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                code = 2;
                // Raised before sending so the following page is requested, e.g. 1 becomes 2 and
                // "2" is sent. Failure paths lower it again.
                page_number++;
                getlistpresenter2 = new GetlistPresenter2(kaka_Passage_Circuit_Activity.this, kaka_Passage_Circuit_Activity.this);
                getlistpresenter2.getlistAsyncTask2("8", page_number + "", "1");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after the listeners are attached, using mode 3.
        initData();
    }

    private void initData() {
        // Mode 3 appends to the empty list and finishes no indicator, as no pull gesture is
        // active.
        code = 3;
        getlistpresenter2 = new GetlistPresenter2(this, this);
        getlistpresenter2.getlistAsyncTask2("8", "1", "1");
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void onAccessTokenError(@NonNull Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "获取列表失败，请重新获取！");
        MDlayout.finishRefresh();
        MDlayout.finishRefreshLoadMore();
        if (code == 2) {
            page_number--;
        }
    }

    @Override
    public void onGetlistStart2(@NonNull GetList1Bean call) {
        // A succeed value of 1 means success. Each pinch is turned into a row: start time
        // formatted by Date_Change_Util, origin building, destination building, and id converted
        // to a string.
        if (call.getSucceed() == 1) {
            if (code == 1) {
                // Clearing first makes a refresh replace the old rows rather than add to them.
                longRideList.clear();
                page_number = 1;
                for (int i = 0; i < call.getPinches().size(); i++) {
                    LongRideListViewItem item = new LongRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getPinches().get(i).getStart_time()));
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(call.getPinches().get(i).getId() + "");
                    longRideList.add(item);
                }
                // Only shows the empty view; hiding it happens in getView when a row is drawn.
                if (longRideList.size() == 0) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefresh();
            } else if (code == 2) {
                for (int i = 0; i < call.getPinches().size(); i++) {
                    LongRideListViewItem item = new LongRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getPinches().get(i).getStart_time()));
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(call.getPinches().get(i).getId() + "");
                    longRideList.add(item);
                }
                if (longRideList.size() == 0) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefreshLoadMore();
            } else if (code == 3) {
                for (int i = 0; i < call.getPinches().size(); i++) {
                    LongRideListViewItem item = new LongRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getPinches().get(i).getStart_time()));
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(call.getPinches().get(i).getId() + "");
                    longRideList.add(item);
                }
                if (longRideList.size() == 0) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Server-side failure: toast its error_desc, stop both indicators and undo a load-more
            // page step as onAccessTokenError does.
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
            MDlayout.finishRefresh();
            MDlayout.finishRefreshLoadMore();
            if (code == 2) {
                page_number--;
            }
        }
    }

    /**
     * Non-static inner class so it can use layout_empty and startActivity from the activity.
     */
    private class DataAdapter extends BaseAdapter {
        private Context context;
        private List<LongRideListViewItem> list;

        public DataAdapter(Context context, List<LongRideListViewItem> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list is treated as having zero rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder vh;
            // Inflates only when no recycled view is supplied and caches the child views in the
            // tag, so reused rows avoid findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.kaka_long_ride_listview_item, parent, false);
                vh = new ViewHolder();
                vh.kaka_Long_Ride_LL = (LinearLayout) convertView.findViewById(R.id.kaka_Long_Ride_LL);
                vh.long_Ride_Activity_Date = (TextView) convertView.findViewById(R.id.long_Ride_Activity_Date);
                vh.long_Ride_Activity_Address_Start = (TextView) convertView.findViewById(R.id.long_Ride_Activity_Address_Start);
                vh.long_Ride_Activity_Address_End = (TextView) convertView.findViewById(R.id._Ride_Activity_Address_End);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Sets the shared empty view from the current list size whenever a row is drawn.
            if (list.size() == 0) {
                layout_empty.setVisibility(View.VISIBLE);
            } else {
                layout_empty.setVisibility(View.GONE);
                vh.long_Ride_Activity_Date.setText(list.get(position).getDate());
                vh.long_Ride_Activity_Address_Start.setText(list.get(position).getAddressStart());
                vh.long_Ride_Activity_Address_End.setText(list.get(position).getAddressEnd());
                // Re-set on every bind so a recycled row opens the item at its current position
                // rather than a stale one.
                vh.kaka_Long_Ride_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(kaka_Passage_Circuit_Activity.this, Kaka_Long_Ride_Detail.class);
                        // The row's id string is passed to the detail screen as the "id" extra.
                        intent.putExtra("id", list.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        /**
         * Cached child views of one row, reused when the row is recycled.
         */
        class ViewHolder {
            LinearLayout kaka_Long_Ride_LL;
            TextView long_Ride_Activity_Date;
            TextView long_Ride_Activity_Address_Start;
            TextView long_Ride_Activity_Address_End;
        }
    }
}
