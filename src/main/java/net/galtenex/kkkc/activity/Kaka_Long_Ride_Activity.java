/*
 * Shows a paged list of long rides fetched through a presenter, with pull-to-refresh, load-more
 * and a back button. Each request sets the `code` field before calling the presenter, which is
 * given this activity as its view. The response then comes back to onGetlistStart1 or
 * onAccessTokenError, and both branch on that code. Successful rows are copied into the list
 * shared with DataAdapter, which draws them and opens the detail screen with the tapped ride's id.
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

public class Kaka_Long_Ride_Activity extends BaseActivity implements IGetlistView1 {

    /**
     * The generated ViewBinder sets these four fields during ButterKnife.bind, so they are null
     * before onCreate binds them.
     */
    @Bind(R.id.kaka_Long_Ride_LV)
    ListViewForScrollView mRefreshListView;
    @Bind(R.id.MDlayout)
    MaterialRefreshLayout MDlayout;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;

    private GetlistPresenter1 getlistPresenter1;
    private List<LongRideListViewItem> longRideList;
    private DataAdapter mAdapter;
    /**
     * Holds the kind of request in flight: 3 for the first load, 1 for a pull refresh, 2 for
     * load-more. A newer request overwrites it, so a response is handled as the latest kind sent.
     */
    int code;
    /**
     * Holds the last page requested. It starts at 1, a successful refresh resets it to 1, and a
     * failed load-more rolls it back.
     */
    private int page_Number = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaka__long__ride);
        // Must run before any bound field is used, or the calls below hit null views.
        ButterKnife.bind(this);
        // The adapter keeps this same list instance, so the callbacks change it in place and then
        // call notifyDataSetChanged.
        longRideList = new ArrayList<LongRideListViewItem>();
        mAdapter = new DataAdapter(this, longRideList);
        mRefreshListView.setAdapter(mAdapter);
        MDlayout.setLoadMore(true);
        MDlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh always asks for page 1, whatever page has been loaded.
                code = 1;
                // A new presenter is built for every request and replaces the previous one in the
                // field.
                getlistPresenter1 = new GetlistPresenter1(Kaka_Long_Ride_Activity.this, Kaka_Long_Ride_Activity.this);
                getlistPresenter1.getlistAsyncTask1("8", "1", "2", "1");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                code = 2;
                // Advanced before the request is sent, so from 1 this asks for page 2. A failed
                // response takes it back.
                page_Number = page_Number + 1;
                getlistPresenter1 = new GetlistPresenter1(Kaka_Long_Ride_Activity.this, Kaka_Long_Ride_Activity.this);
                getlistPresenter1.getlistAsyncTask1("8", page_Number + "", "2", "1");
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

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    /**
     * Starts the first load as code 3. It does not call finishRefresh, since no refresh gesture
     * started it.
     */
    private void initData() {
        code = 3;
        getlistPresenter1 = new GetlistPresenter1(this, this);
        getlistPresenter1.getlistAsyncTask1("8", "1", "2", "1");
    }

    /**
     * Stops both indicators because the running one is not tracked separately. On a failed
     * load-more the page is rolled back: for example, page 2 fails, so page_Number goes from 2 to
     * 1 and the next load-more asks for 2 again.
     */
    @Override
    public void onAccessTokenError(Throwable t) {
        ToastUtil.getNormalToast(getBaseContext(), "获取列表失败，请重新获取！");
        MDlayout.finishRefresh();
        MDlayout.finishRefreshLoadMore();
        if (code == 2) {
            page_Number--;
        }
    }

    /**
     * On success, rows are built from each pinch's start time, origin building, destination
     * building and id; the code field decides whether they replace or extend the list.
     */
    @Override
    public void onGetlistStart1(@NonNull GetList1Bean call) {
        if (call.getSucceed() == 1)//返回状态值为1，正常返回
        {
            if (code == 1) {
                // A refresh replaces all rows and resets the page counter, so later load-more
                // calls continue from page 2.
                longRideList.clear();
                page_Number = 1;
                for (int i = 0; i < call.getPinches().size(); i++) {
                    LongRideListViewItem item = new LongRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getPinches().get(i).getStart_time()));
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(call.getPinches().get(i).getId() + "");
                    longRideList.add(item);
                }
                // The empty layout is only made visible here, never hidden; getView hides it once
                // a row is drawn.
                if (longRideList.size() == 0) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefresh();
            } else if (code == 2) {
                // Load-more appends to the existing rows without clearing them; the page counter
                // was already advanced when the request was sent.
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
                // The first load replaces the rows but leaves page_Number and both refresh
                // indicators untouched.
                longRideList.clear();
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

        } else//返回状态值不为1时，返回异常
        {
            // A non-1 status is handled like onAccessTokenError, except that the server's error
            // text is shown instead.
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
            MDlayout.finishRefresh();
            MDlayout.finishRefreshLoadMore();
            if (code == 2) {
                page_Number--;
            }
        }
    }
    /**
     * Reads the activity's shared list directly, so any change to it shows up after
     * notifyDataSetChanged.
     */
    private class DataAdapter extends BaseAdapter {
        private Context context;
        private List<LongRideListViewItem> list;

        public DataAdapter(Context context, List<LongRideListViewItem> list) {
            super();
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as no rows instead of throwing.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The position doubles as the row id, so ids are not stable when rows are replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled row view already carries its ViewHolder in the tag, so inflation and
            // findViewById run only once per row view.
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
            Log.i("234", "1");

            // Drawing any row while the list has items hides the activity's empty layout.
            if (list.size() == 0) {
                layout_empty.setVisibility(View.VISIBLE);
            } else {
                layout_empty.setVisibility(View.GONE);
                vh.long_Ride_Activity_Date.setText(list.get(position).getDate());
                vh.long_Ride_Activity_Address_Start.setText(list.get(position).getAddressStart());
                vh.long_Ride_Activity_Address_End.setText(list.get(position).getAddressEnd());
                // The listener is replaced on every bind so that it captures the current position.
                // It sends the ride id and the extra "number" set to 1 to Kaka_Long_Ride_Detail.
                vh.kaka_Long_Ride_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Kaka_Long_Ride_Activity.this, Kaka_Long_Ride_Detail.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("number", 1);
                        startActivity(intent);
                    }
                });

            }
            return convertView;
        }

        //容器，用来承载要显示的控件
        class ViewHolder {
            /**
             * Cached child views of one row layout, filled once when the row view is inflated.
             */
            LinearLayout kaka_Long_Ride_LL;
            TextView long_Ride_Activity_Date;
            TextView long_Ride_Activity_Address_Start;
            TextView long_Ride_Activity_Address_End;
        }
    }
}
