/*
 * Shows the user's coin history as a list with pull-down refresh and pull-up load-more. Each load
 * creates a GetcoinlistPresenter with this activity as its IGetcoinlistView, and the reply comes
 * back through onGetcoinlistStart or onAccessTokenError. The shared code field records which kind
 * of load was started, so a reply either replaces the list (pull-down or first load) or appends to
 * it (pull-up). page_Number tracks the last page requested and is rolled back when that page
 * fails. DataAdapter draws the shared coinList.
 */
package net.galtenex.kkkc.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.model.entity.CoinlistBean;
import net.galtenex.kkkc.model.entity.util.CoinlistitemBean;
import net.galtenex.kkkc.presenter.implement.GetcoinlistPresenter;
import net.galtenex.kkkc.presenter.view.IGetcoinlistView;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.ListViewForScrollView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

public class CoinActivity extends Activity implements View.OnClickListener, IGetcoinlistView {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.kaka_Long_Ride_LV)
    ListViewForScrollView mRefreshListView;
    @Bind(R.id.MDlayout)
    MaterialRefreshLayout MDlayout;
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;

    private DataAdapter mAdapter;
    private List<CoinlistitemBean> coinList;
    /**
     * Last page requested by load-more. A pull-up first moves it from 1 to 2 and asks for page
     * "2". If that fails, it goes back to 1, so the next pull-up asks for page 2 again.
     */
    private int page_Number = 1;//上啦刷新使用
    private GetcoinlistPresenter getcoinlistpresenter;

    /**
     * Set just before each request and read when its reply arrives. A later request overwrites it,
     * so a reply is handled by the kind of load started most recently.
     */
    int code;//1下拉刷新2上啦加载3主动刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);

        coinList = new ArrayList<CoinlistitemBean>();
        // The adapter keeps this same list instance, so the list is always cleared and refilled in
        // place. Assigning a new list to coinList would leave the adapter showing the old
        // one.
        mAdapter = new DataAdapter(this, coinList);
        mRefreshListView.setAdapter(mAdapter);

        // Enables the pull-up gesture that triggers onRefreshLoadMore below.
        MDlayout.setLoadMore(true);
        MDlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down always asks for page "1". page_Number itself is reset to 1 only once
                // that reply succeeds.
                code = 1;
                getcoinlistpresenter = new GetcoinlistPresenter(CoinActivity.this, CoinActivity.this);
                getcoinlistpresenter.getcoinlistAsyncTask(PreferenceUtil.getValue("uid", CoinActivity.this),
                        PreferenceUtil.getValue("sid", CoinActivity.this),
                        "8",
                        "1");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                code = 2;
                // Advanced before the request so the call asks for the next page. Both failure
                // paths undo this step.
                page_Number += 1;
                getcoinlistpresenter = new GetcoinlistPresenter(CoinActivity.this, CoinActivity.this);
                getcoinlistpresenter.getcoinlistAsyncTask(PreferenceUtil.getValue("uid", CoinActivity.this),
                        PreferenceUtil.getValue("sid", CoinActivity.this),
                        "8",
                        page_Number + "");
            }
        });
        // Starts the first load once the views, adapter and listener are in place.
        initData();

    }

    /**
     * Loads page "1" with code 3, so the reply replaces the list without finishing a refresh
     * indicator. Called only from onCreate, where page_Number is still 1.
     */
    private void initData() {
        code = 3;
        getcoinlistpresenter = new GetcoinlistPresenter(this, this);
        getcoinlistpresenter.getcoinlistAsyncTask(PreferenceUtil.getValue("uid", this),
                PreferenceUtil.getValue("sid", this),
                "8",
                "1");


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;

        }
    }


    @Override
    public void onAccessTokenError(Throwable t) {
        // Both indicators are stopped because a refresh or a load-more may have been waiting on
        // this request. A failed load-more is asked for again on the next pull-up.
        ToastUtil.getNormalToast(getBaseContext(), "获取列表失败，请重新获取！");
        if (code == 2) {
            page_Number -= 1;
        }
        MDlayout.finishRefresh();
        MDlayout.finishRefreshLoadMore();
    }

    @Override
    public void onGetcoinlistStart(@NonNull CoinlistBean call) {
        // A reply whose succeed is not 1 counts as a failure and takes the else branch.
        if (call.getSucceed() == 1) {
            if(code == 1){
                // Cleared in place so the adapter, which holds this list, sees the new rows.
                // page_Number returns to 1 so the next pull-up asks for page 2.
                coinList.clear();
                page_Number = 1;
                for (int i = 0; i < call.getHistory().size(); i++) {
                    CoinlistitemBean item = new CoinlistitemBean();
                    item.setDate(Date_Change_Util.getDateToString(call.getHistory().get(i).getCreated_at()));
                    item.setDescrible(call.getHistory().get(i).getNote());
                    // The change is shown with a leading plus sign; a change of 5 appears as "+5".
                    item.setChange("+" + call.getHistory().get(i).getChange());
                    coinList.add(item);
                }
                // The empty view is only made visible here. DataAdapter.getView hides it again
                // once a row is drawn.
                if (coinList.size() == 0) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefresh();
            }else if(code == 2){
                // Appends without clearing, so pages build up in the order they arrive.
                for (int i = 0; i < call.getHistory().size(); i++) {
                    CoinlistitemBean item = new CoinlistitemBean();
                    item.setDate(Date_Change_Util.getDateToString(call.getHistory().get(i).getCreated_at()));
                    item.setDescrible(call.getHistory().get(i).getNote());
                    item.setChange("+" + call.getHistory().get(i).getChange());
                    coinList.add(item);
                }
                if (coinList.size() == 0) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefreshLoadMore();
            }else if(code == 3){
                // Same as a pull-down, except no indicator is finished and page_Number is left as
                // it is.
                coinList.clear();
                for (int i = 0; i < call.getHistory().size(); i++) {
                    CoinlistitemBean item = new CoinlistitemBean();
                    item.setDate(Date_Change_Util.getDateToString(call.getHistory().get(i).getCreated_at()));
                    item.setDescrible(call.getHistory().get(i).getNote());
                    item.setChange("+" + call.getHistory().get(i).getChange());
                    coinList.add(item);
                }
                if (coinList.size() == 0) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

        }else {
            // Shows the server's error text, then undoes the page step and stops both indicators,
            // as on a request error.
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
            if (code == 2) {
                page_Number -= 1;
            }
            MDlayout.finishRefresh();
            MDlayout.finishRefreshLoadMore();
        }
    }

    /**
     * Draws whatever list it is given. Because that list is the activity's coinList, edits to it
     * appear after notifyDataSetChanged.
     */
    private class DataAdapter extends BaseAdapter {

        private Context context;
        private List<CoinlistitemBean> list;


        public DataAdapter(Context context, List<CoinlistitemBean> list) {
            this.context = context;
            this.list = list;
        }

        class ViewHolder {
            TextView describle;
            TextView date;
            TextView change;
        }

        @Override
        public int getCount() {
            // A null list yields 0 rows rather than an exception.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so they shift when rows are added or removed ahead of
            // them.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int mPosition = position;
            ViewHolder vh;
            // A row view is inflated only when the ListView has none to recycle. Its three
            // TextViews are looked up once and kept in a ViewHolder tag, so recycled rows skip
            // findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.coin_list_item, parent, false);
                vh = new ViewHolder();
                vh.describle = (TextView) convertView.findViewById(R.id.describle);
                vh.date = (TextView) convertView.findViewById(R.id.date);
                vh.change = (TextView) convertView.findViewById(R.id.change);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // When the list has items, each drawn row hides the activity's empty view, undoing a
            // VISIBLE set after an earlier empty reply.
            if (list.size() == 0) {
                layout_empty.setVisibility(View.VISIBLE);
            } else {
                layout_empty.setVisibility(View.GONE);
                vh.describle.setText(list.get(mPosition).getDescrible());
                vh.date.setText(list.get(mPosition).getDate());
                vh.change.setText(list.get(mPosition).getChange());
            }

            return convertView;
        }


    }

}
