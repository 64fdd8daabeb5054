/*
 * Shows a paged list of rides whose data is fetched through a presenter that calls back into this
 * activity. A refresh layout starts requests, and the callback turns each returned entry into a
 * list item and tells the adapter to redraw. The shared field code records which kind of request
 * was sent last, so the callback knows whether to replace or append items and which refresh
 * indicator to stop. page_number holds the last page asked for. Tapping a row opens a detail
 * screen with that row's id.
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
import net.galtenex.kkkc.presenter.implement.GetlistPresenter1;
import net.galtenex.kkkc.presenter.view.IGetlistView1;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.ListViewForScrollView;
import net.galtenex.kkkc.util.ToastUtil;

public class kaka_Same_City_Activity extends BaseActivity implements IGetlistView1{
    private ListViewForScrollView kaka_Same_City_LV;
    private DataAdapter mAdapter;
    private List<LongRideListViewItem> longRideList;
    @Bind(R.id.MDlayout)
    MaterialRefreshLayout MDlayout;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;
    private GetlistPresenter1 getlistpresenter1;
    /**
     * Set just before each request and read by both callbacks; because it is a single field, a
     * later request overwrites it for any response still pending.
     */
    private int code; //1下拉刷新，2上拉加载，3初次加载
    /**
     * Goes up before each load-more request and back down if that request fails, so a failed load
     * of page 2 leaves it at 1 and the next pull asks for page 2 again.
     */
    private int page_number=1; //页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kaka__same__city_);
        // Must run after setContentView so the bound ids exist in the inflated layout; the
        // listeners set up below use MDlayout and iv_back.
        ButterKnife.bind( this);

        this.kaka_Same_City_LV = (ListViewForScrollView) this.findViewById(R.id.kaka_Same_City_LV);


        longRideList = new ArrayList<LongRideListViewItem>();
        Log.i("aa", "长度" + longRideList.size());
        // The adapter keeps this same list instance, so clearing or adding to longRideList and
        // then calling notifyDataSetChanged updates the rows.
        mAdapter = new DataAdapter(this, this.longRideList);
        this.kaka_Same_City_LV.setAdapter(mAdapter);

        // Turns on the pull-up gesture that leads to onRefreshLoadMore.
        MDlayout.setLoadMore(true);
        MDlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh always asks for page 1; page_number itself is reset to 1 only when the
                // response succeeds.
                code=1;
                getlistpresenter1=new GetlistPresenter1(kaka_Same_City_Activity.this,kaka_Same_City_Activity.this);
                getlistpresenter1.getlistAsyncTask1("8","1","1","1");

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                code=2;
                // The page is raised before the request, so from page 1 this asks for "2".
                page_number++;
                getlistpresenter1=new GetlistPresenter1(kaka_Same_City_Activity.this,kaka_Same_City_Activity.this);
                getlistpresenter1.getlistAsyncTask1("8",page_number+"","1","1");
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();

    }

    private void initData() {
        // The first load appends page 1 to the empty list and, unlike the other two cases, stops
        // no refresh indicator.
        code=3;
        getlistpresenter1=new GetlistPresenter1(this,this);
        getlistpresenter1.getlistAsyncTask1("8","1","1","1");
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void onGetlistStart1(@NonNull GetList1Bean call) {
        // Runs with the finished response; on success the branch taken by code builds one item per
        // entry from its start time, origin building, destination building and id.
        if (call.getSucceed()==1){
            if (code==1){
                // Clearing first makes a refresh replace every page loaded so far with page 1.
                longRideList.clear();
                page_number=1;
                for (int i=0;i<call.getPinches().size();i++){
                    LongRideListViewItem item=new LongRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getPinches().get(i).getStart_time()));
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(""+call.getPinches().get(i).getId());
                    longRideList.add(item);
                }
                // Shows the empty view when no items are held; getView hides it again once a row
                // is drawn.
                if (longRideList.size()==0){
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefresh();
            }else if (code==2){
                // Load more appends the new page after the rows already shown.
                for (int i=0;i<call.getPinches().size();i++){
                    LongRideListViewItem item=new LongRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getPinches().get(i).getStart_time()));
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(""+call.getPinches().get(i).getId());
                    longRideList.add(item);
                }
                if (longRideList.size()==0){
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefreshLoadMore();
            }else if (code==3){
                for (int i=0;i<call.getPinches().size();i++){
                    LongRideListViewItem item=new LongRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getPinches().get(i).getStart_time()));
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(""+call.getPinches().get(i).getId());
                    longRideList.add(item);
                }
                if (longRideList.size()==0){
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }


        }else {
            // On failure both indicators are stopped without checking code, and only a load-more
            // request rolls page_number back.
            ToastUtil.getNormalToast(getBaseContext(),call.getError_desc());
            MDlayout.finishRefresh();
            MDlayout.finishRefreshLoadMore();
            if (code==2){
                page_number--;
            }
        }
    }

    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "获取列表失败，请重新获取！");
        MDlayout.finishRefresh();
        MDlayout.finishRefreshLoadMore();
        if (code==2){
            page_number--;
        }
    }

    /**
     * Inner adapter so that getView can reach layout_empty and start the detail screen from the
     * activity.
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
            // A null list gives zero rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id; the ride's own id is stored as a string on the
            // item.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Row views are inflated once and their children cached in a ViewHolder through
            // setTag, so a recycled row skips the findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.kaka_long_ride_listview_item, parent, false);
                vh = new ViewHolder();
                vh.kaka_Long_Ride_LL = (LinearLayout) convertView.findViewById(R.id.kaka_Long_Ride_LL);
                vh.long_Ride_Activity_Date = (TextView) convertView.findViewById(R.id.long_Ride_Activity_Date);
                vh.long_Ride_Activity_Address_Start = (TextView) convertView.findViewById(R.id.long_Ride_Activity_Address_Start);
                vh.long_Ride_Activity_Address_End = (TextView) convertView.findViewById(R.id._Ride_Activity_Address_End);
                convertView.setTag(vh);
            } else {
                vh = (kaka_Same_City_Activity.DataAdapter.ViewHolder) convertView
                        .getTag();
            }
            if (list.size()==0){
                layout_empty.setVisibility(View.VISIBLE);
            }else {
                layout_empty.setVisibility(View.GONE);
                vh.long_Ride_Activity_Date.setText(list.get(position).getDate());
                vh.long_Ride_Activity_Address_Start.setText(list.get(position).getAddressStart());
                vh.long_Ride_Activity_Address_End.setText(list.get(position).getAddressEnd());

                // A new listener is set on every bind because a recycled row may now show another
                // position; the captured position picks the id of the ride currently displayed.
                vh.kaka_Long_Ride_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(kaka_Same_City_Activity.this, Kaka_Long_Ride_Detail.class);
                        intent.putExtra("id", list.get(position).getId());
                        // The detail screen receives the ride id and the number 1 as extras.
                        intent.putExtra("number", 1);
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            LinearLayout kaka_Long_Ride_LL;
            TextView long_Ride_Activity_Date;
            TextView long_Ride_Activity_Address_Start;
            TextView long_Ride_Activity_Address_End;
        }
    }
}
