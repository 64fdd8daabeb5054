/*
 * Shows a pull-to-refresh, load-more list of rides, fetched page by page through
 * GetlistPresenter2, which answers through onGetlistStart2 or onAccessTokenError. Before each
 * request, the shared field code is set to 3 for the first load, 1 for a pull refresh or 2 for
 * loading more. The reply handler reads code to decide whether to replace or append and which
 * refresh indicator to stop. longRideList is the same list the adapter holds, so the handlers
 * change it in place and then notify the adapter. Tapping a row opens Kaka_Long_Ride_Detail for
 * that ride's id.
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

public class Kaka_Passage_Line_Activity extends BaseActivity implements IGetlistView2 {

    @Bind(R.id.MDlayout)
    MaterialRefreshLayout MDlayout;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.layout_empty) RelativeLayout layout_empty;
    private ListViewForScrollView kaka_Passage_Line_LV;
    private DataAdapter mAdapter;
    /**
     * mAdapter shares this list by reference, so it must be changed in place, not replaced, or the
     * adapter keeps showing the old list.
     */
    private List<LongRideListViewItem> longRideList;
    private GetlistPresenter2 getlistpresenter2;
    /**
     * Holds the last page asked for. Load-more raises it before its request, and a failed
     * load-more lowers it again. So if page 3 fails, the field falls back to 2 and the next
     * load-more asks for 3 again.
     */
    private int page_number = 1;
    /**
     * Holds which request was started last: 3 for the first load, 1 for refresh, 2 for load-more.
     * The handlers read it when a reply arrives, not per request.
     */
    private int code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaka__passage__line_);
        ButterKnife.bind(this);
        kaka_Passage_Line_LV = (ListViewForScrollView) findViewById(R.id.kaka_Passage_Line_LV);
        longRideList = new ArrayList<>();
        Log.i("aa","长度"+longRideList.size());
        mAdapter = new DataAdapter(this,longRideList);
        kaka_Passage_Line_LV.setAdapter(mAdapter);
        // Enables the load-more gesture, which leads to onRefreshLoadMore below.
        MDlayout.setLoadMore(true);
        MDlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                code = 1;
                getlistpresenter2 = new GetlistPresenter2(Kaka_Passage_Line_Activity.this,Kaka_Passage_Line_Activity.this);
                // A refresh always asks for page 1, but page_number itself is reset to 1 only once
                // the reply succeeds.
                getlistpresenter2.getlistAsyncTask2("8", "1","0");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                code = 2;
                page_number++;
                getlistpresenter2 = new GetlistPresenter2(Kaka_Passage_Line_Activity.this,Kaka_Passage_Line_Activity.this);
                getlistpresenter2.getlistAsyncTask2("8",page_number + "","0");
            }

        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first page is requested only after the list, adapter and listeners exist, since the
        // reply writes into them.
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }
    /**
     * Asks for page 1 with code 3, which appends rows and stops no refresh indicator.
     */
    private void initData(){
        code = 3;
        getlistpresenter2 = new GetlistPresenter2(this,this);
        getlistpresenter2.getlistAsyncTask2("8", "1","0");
    }
    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "获取列表失败，请重新获取！");
        MDlayout.finishRefresh();
        MDlayout.finishRefreshLoadMore();
        // Only a failed load-more undoes its page increment, since a refresh never changed
        // page_number.
        if (code == 2) {
            page_number--;
        }

    }

    @Override
    public void onGetlistStart2(@NonNull GetList1Bean call) {
        // On success, one row is built per entry of getPinches: the start time formatted by
        // Date_Change_Util, the origin and destination buildings, and the id as a string. Code 1
        // clears the list and resets page_number; codes 2 and 3 append. Codes 1 and 2 stop their
        // matching indicator. On failure, the server's error_desc is toasted and handled as in
        // onAccessTokenError.
        if (call.getSucceed()==1){
            if(code==1){
                longRideList.clear();
                page_number = 1;
                for(int i=0;i<call.getPinches().size();i++){
                    LongRideListViewItem item = new LongRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getPinches().get(i).getStart_time()));
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(call.getPinches().get(i).getId() + "");
                    longRideList.add(item);
                }
                // The empty view is made visible in these branches when the list ends up empty.
                // DataAdapter.getView hides it again once it draws a row.
                if(longRideList.size()==0){
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefresh();
            }
            else if(code==2){
                for(int i=0;i<call.getPinches().size();i++){
                    LongRideListViewItem item = new LongRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getPinches().get(i).getStart_time()));
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(call.getPinches().get(i).getId() + "");
                    longRideList.add(item);
                }
                if(longRideList.size()==0){
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefreshLoadMore();
            }
            else if(code==3){
                for(int i=0;i<call.getPinches().size();i++){
                    LongRideListViewItem item = new LongRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getPinches().get(i).getStart_time()));
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(call.getPinches().get(i).getId() + "");
                    longRideList.add(item);
                }
                if(longRideList.size()==0){
                    layout_empty.setVisibility(View.VISIBLE);
                }
                // No indicator is stopped here, because code 3 comes from initData and not from
                // the refresh layout.
                mAdapter.notifyDataSetChanged();
            }
        }else{
            ToastUtil.getNormalToast(getBaseContext(),call.getError_desc());
            MDlayout.finishRefresh();
            MDlayout.finishRefreshLoadMore();
            if (code == 2) {
                page_number--;
            }
        }




    }
    /**
     * Adapter over the activity's longRideList. It also toggles the activity's empty view and
     * starts the detail screen, which is why it is an inner, non-static class.
     */
    private class DataAdapter extends BaseAdapter{
        private List<LongRideListViewItem> list;
        private Context context;
        public DataAdapter(Context context, List<LongRideListViewItem> list){
            this.context = context;
            this.list = list;
        }
        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change whenever the list is cleared or reordered.
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // The four child views are inflated and cached in a ViewHolder only for a new row.
            // Recycled rows reuse the holder stored as their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.kaka_long_ride_listview_item, parent, false);
                vh = new ViewHolder();
                vh.kaka_Long_Ride_LL = (LinearLayout)convertView.findViewById(R.id.kaka_Long_Ride_LL);
                vh.long_Ride_Activity_Date = (TextView)convertView.findViewById(R.id.long_Ride_Activity_Date);
                vh.long_Ride_Activity_Address_Start = (TextView)convertView.findViewById(R.id.long_Ride_Activity_Address_Start);
                vh.long_Ride_Activity_Address_End = (TextView)convertView.findViewById(R.id._Ride_Activity_Address_End);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            if(list.size()==0){
                layout_empty.setVisibility(View.VISIBLE);
            }else{
                // Drawing any row hides the empty view, undoing a VISIBLE set by an earlier empty
                // reply.
                layout_empty.setVisibility(View.GONE);
                vh.long_Ride_Activity_Date.setText(list.get(position).getDate());
                vh.long_Ride_Activity_Address_Start.setText(list.get(position).getAddressStart());
                vh.long_Ride_Activity_Address_End.setText(list.get(position).getAddressEnd());
                // The listener is replaced on every bind, so a recycled row opens the ride at its
                // current position.
                vh.kaka_Long_Ride_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Kaka_Passage_Line_Activity.this,Kaka_Long_Ride_Detail.class);
                        // Passes the ride id as a string, plus the fixed extras symbol 5 and
                        // number 1.
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("symbol", 5);
                        intent.putExtra("number", 1);
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            LinearLayout kaka_Long_Ride_LL;
            TextView long_Ride_Activity_Address_End;
            TextView long_Ride_Activity_Address_Start;
            TextView long_Ride_Activity_Date;
        }

    }
}
