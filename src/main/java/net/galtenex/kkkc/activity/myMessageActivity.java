/*
 * Shows the user's messages as a paged list with pull-down refresh and pull-up loading. Each load
 * creates a GetmessagelistPresenter and asks for one page with the stored uid and sid and a page
 * size of "8". The answer comes back to onGetmessagelistStart3, or to onAccessTokenError on error.
 * The shared field code tells that callback whether to replace the list (1 and 3) or append to it
 * (2), and page_Number tracks the last page asked for. messageList is shared with DataAdapter,
 * whose row clicks open MessageDetailActivity and set symbol so that onStart can reload.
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
import net.galtenex.kkkc.model.entity.GetMessageListBean;
import net.galtenex.kkkc.model.entity.messagelistviewItem;
import net.galtenex.kkkc.presenter.implement.GetmessagelistPresenter;
import net.galtenex.kkkc.presenter.view.IGetmessagelistView;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.ListViewForScrollView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

/**
 * 我的消息
 */
public class myMessageActivity extends BaseActivity
        implements IGetmessagelistView {
    @Bind(R.id.kaka_Long_Ride_LV)
    ListViewForScrollView mRefreshListView;
    @Bind(R.id.MDlayout)
    MaterialRefreshLayout MDlayout;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;
    /**
     * The one list the activity fills and DataAdapter draws; only the replace modes clear it.
     */
    private List<messagelistviewItem> messageList;
    private DataAdapter mAdapter;
    /**
     * Mode of the latest request: 1 is pull-down refresh, 2 is load more, and 3 is the first load
     * or the reload after returning. It is set before each request and read in the callback, so a
     * newer request overwrites it before an older answer arrives.
     */
    private int code;
    /**
     * Last page requested. It is raised before a load-more, lowered again when that load fails,
     * and reset to 1 when a replace answer succeeds. For example, two successful load-mores leave
     * it at 3; a failed third load goes 4 and then back to 3.
     */
    private int page_Number =1;
    private GetmessagelistPresenter getmessagelistpresenter;
    private int symbol;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        messageList = new ArrayList<messagelistviewItem>();
        mAdapter = new DataAdapter(this, messageList);
        mRefreshListView.setAdapter(mAdapter);
        // Enables pull-up, which calls onRefreshLoadMore below.
        MDlayout.setLoadMore(true);
        MDlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                code = 1;
                Log.i("11","55");
                getmessagelistpresenter = new GetmessagelistPresenter(myMessageActivity.this,myMessageActivity.this);
                // A refresh always asks for page 1, whatever page_Number holds; the success branch
                // for code 1 then resets page_Number.
                getmessagelistpresenter.getmessagelistAsyncTask(PreferenceUtil.getValue("uid", context),PreferenceUtil.getValue("sid", context),"1","8");
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                code = 2;
                // Raised before the request, so from page_Number 1 this asks for page "2".
                page_Number=page_Number+1;
                getmessagelistpresenter = new GetmessagelistPresenter(myMessageActivity.this,myMessageActivity.this);
                getmessagelistpresenter.getmessagelistAsyncTask(PreferenceUtil.getValue("uid", context),PreferenceUtil.getValue("sid", context), page_Number+"","8");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after the adapter and listeners exist, so the first answer has a list to fill.
        initData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // symbol becomes 1 when a row click opens the detail screen for an unread message, or for
        // a message whose last two comma-separated parts carry the ride and order markers. Coming
        // back then reloads page 1 in replace mode, once. symbol starts at 0, so the onStart that
        // follows onCreate adds no second load.
        if (symbol == 1) {
            symbol = 0;
            code = 3;
            getmessagelistpresenter = new GetmessagelistPresenter(this, this);
            getmessagelistpresenter.getmessagelistAsyncTask(PreferenceUtil.getValue("uid", context), PreferenceUtil.getValue("sid", context), "1", "8");
        }
    }

    private void initData(){
        // Mode 3 replaces the list with page 1, and page_Number goes back to 1 with it.
        code = 3;
        getmessagelistpresenter = new GetmessagelistPresenter(this,this);
        getmessagelistpresenter.getmessagelistAsyncTask(PreferenceUtil.getValue("uid", context), PreferenceUtil.getValue("sid", context), "1", "8");
    }
    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void onAccessTokenError(Throwable ex) {
        // As in the failure branch, both the refresh and load-more indicators are stopped, and a
        // failed load-more is asked for again on the next pull-up.
        ToastUtil.getNormalToast(getBaseContext(),"获取列表失败，请重新获取！");
        if (code == 2) {
            page_Number=page_Number-1;
        }
        MDlayout.finishRefresh();
        MDlayout.finishRefreshLoadMore();
    }

    @Override
    public void onGetmessagelistStart3(@NonNull GetMessageListBean call) {
       // A succeed value of 1 means the page arrived; any other value shows error_desc and undoes
       // a load-more's page step.
       if (call.getSucceed() == 1){
            // Refresh: clears the list and rebuilds it from page 1, then stops the pull-down
            // indicator.
            if (code ==1){
                messageList.clear();
                page_Number=1;
                for (int i = 0;i<call.getMessages().size();i++){
                    messagelistviewItem item = new messagelistviewItem();
                    // created_at goes through Date_Change_Util to become the displayed date
                    // string.
                    item.setDate(Date_Change_Util.getDateToString(call.getMessages().get(i).getCreated_at()));
                    // An is_readed of 0 marks the row unread and 1 marks it read; any other value
                    // sets no status on the item.
                    if (call.getMessages().get(i).getIs_readed() == 0){
                        item.setStatus("未读");
                    }else if (call.getMessages().get(i).getIs_readed() == 1){
                        item.setStatus("已读");
                    }
                    item.setContent(call.getMessages().get(i).getContent());
                    // The id is kept as a string so that an unread row can pass it to the detail
                    // screen.
                    item.setMessage_id(call.getMessages().get(i).getId()+"");
                    messageList.add(item);
                }
                // The empty view is shown when no rows remain after this update.
                if (messageList.size() == 0){
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefresh();
            }else if (code ==2){
                for (int i = 0;i<call.getMessages().size();i++){
                    messagelistviewItem item = new messagelistviewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getMessages().get(i).getCreated_at()));
                    if (call.getMessages().get(i).getIs_readed() == 0){
                        item.setStatus("未读");
                    }else if (call.getMessages().get(i).getIs_readed() == 1){
                        item.setStatus("已读");
                    }
                    item.setContent(call.getMessages().get(i).getContent());
                    item.setMessage_id(call.getMessages().get(i).getId()+"");
                    messageList.add(item);
                }
                if (messageList.size() == 0){
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefreshLoadMore();
            }else if (code ==3){
                messageList.clear();
                page_Number=1;
                for (int i = 0;i<call.getMessages().size();i++){
                    messagelistviewItem item = new messagelistviewItem();
                    item.setDate(Date_Change_Util.getDateToString(call.getMessages().get(i).getCreated_at()));
                    if (call.getMessages().get(i).getIs_readed() == 0){
                        item.setStatus("未读");
                    }else if (call.getMessages().get(i).getIs_readed() == 1){
                        item.setStatus("已读");
                    }
                    item.setContent(call.getMessages().get(i).getContent());
                    item.setMessage_id(call.getMessages().get(i).getId()+"");
                    messageList.add(item);
                }
                if (messageList.size() == 0){
                    layout_empty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }
        }else {
            ToastUtil.getNormalToast(getBaseContext(),call.getError_desc());
            // Lowering the page means the next pull-up asks for the same page again; for example,
            // 3 goes back to 2, and the next pull-up requests 3.
            if (code == 2) {
                page_Number=page_Number-1;
            }
            MDlayout.finishRefresh();
            MDlayout.finishRefreshLoadMore();
        }
    }

    /**
     * Holds the same list object as messageList, so the activity's changes appear after
     * notifyDataSetChanged.
     */
    private class DataAdapter extends BaseAdapter {
        private Context context;
        private List<messagelistviewItem> list;

        public DataAdapter(Context context, List<messagelistviewItem> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row's position serves as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Inflates a row only when there is no view to recycle; the holder in the tag caches
            // its four children so recycled rows skip the findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.messagelistviewitem,parent,false);
                vh = new ViewHolder();
                vh. kaka_Long_Ride_LL = (LinearLayout)convertView.findViewById(R.id.kaka_Long_Ride_LL);
                vh. status = (TextView)convertView.findViewById(R.id.status);
                vh. date = (TextView)convertView.findViewById(R.id.date);
                vh. content = (TextView)convertView.findViewById(R.id.content);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder)convertView.getTag();
            }
            if (list.size() == 0){
                layout_empty.setVisibility(View.VISIBLE);
            }else {
                // Each bound row hides the activity's empty view and fills its texts from the item
                // at this position.
                layout_empty.setVisibility(View.GONE);
                vh. status.setText(list.get(position).getStatus());
                vh.date.setText(list.get(position).getDate());
                vh.content.setText(list.get(position).getContent());
                // A new listener is attached on every bind so that it uses the position this view
                // now shows.
                vh.kaka_Long_Ride_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An unread message opens the detail screen with status 1 and its message
                        // id, and always sets up the reload on return.
                        if (list.get(position).getStatus().equals("未读")){
                            symbol = 1;
                            Intent intent = new Intent(myMessageActivity.this, MessageDetailActivity.class);
                            intent.putExtra("content", list.get(position).getContent());
                            intent.putExtra("status",1);
                            intent.putExtra("messageid", list.get(position).getMessage_id());
                            startActivity(intent);
                        }else {
                            // A read message resets symbol; it is set again only when its content
                            // carries both markers.
                            symbol = 0;
                            // Splits the content on commas and tests only its last two parts. For
                            // example, content "text,订单ID 5,顺风车ID 7" gives three parts; the last
                            // holds the ride marker and the one before it holds the order marker,
                            // so symbol becomes 1.
                            String[] sourceStrArray = list.get(position).getContent().split(",");


                            // Content without a comma gives one part, so the check is skipped and
                            // no reload follows.
                            if (sourceStrArray.length>=2){
                                String pincheid = sourceStrArray[sourceStrArray.length-1];
                                String orderid = sourceStrArray[sourceStrArray.length-2];
                                if (pincheid.indexOf( "顺风车ID" )!= -1 && orderid.indexOf("订单ID")!= -1) {
                                    symbol = 1;
                                }

                            }

                            // A read message sends only its content, with no status or message id.
                            Intent intent = new Intent(myMessageActivity.this, MessageDetailActivity.class);
                            intent.putExtra("content", list.get(position).getContent());
                            startActivity(intent);
                        }
                    }
                });
            }

            return convertView;
        }
        /**
         * Caches one row's child views, filled once when the row is inflated.
         */
        class ViewHolder {
            TextView date;
            TextView status;
            LinearLayout kaka_Long_Ride_LL;
            TextView content;
        }

    }

}
