/*
 * Keeps one list of follow entries in datas, shared with the adapter, and fills it page by page
 * from the list presenter, while the count presenter fills the tab titles. loadList records the
 * page it asks for in requestPage. The reply then replaces the list for page 1 or appends to it,
 * and it moves page_Number forward only when the page brought rows. A tab switch changes type and
 * reloads page 1; pull-to-refresh reloads the counts and page 1; load-more asks for the next page.
 * Replies and network errors both close the refresh indicators.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.adapter.AttentionAdater;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.AttentionListBean;
import net.galtenex.kkkc.model.entity.AttentionNumBean;
import net.galtenex.kkkc.presenter.implement.AttentionListPresenter;
import net.galtenex.kkkc.presenter.implement.AttentionNumPresenter;
import net.galtenex.kkkc.presenter.view.IAttentionListView;
import net.galtenex.kkkc.presenter.view.IAttentionNumView;
import net.galtenex.kkkc.util.ListViewForScrollView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

/**
 * "My follows": three lists picked by the tabs, each with its count from user/attention-show.
 * type 0 = followers the user does not follow back (关注我的, attention_my_count), 1 = mutual
 * follows (互相关注, friend_count), 2 = everyone the user follows (我关注的, my_attention_count).
 */
public class MyattentionAty extends BaseActivity implements IAttentionListView, IAttentionNumView {
    /**
     * Indexed by type: 0 fans, 1 mutual, 2 followed.
     */
    private TextView[] tabs = new TextView[3];
    private MaterialRefreshLayout MDlayout;
    private ListViewForScrollView attentionList;
    private RelativeLayout layout_empty;
    private List<AttentionListBean.DataBean> datas = new ArrayList<>();
    /** List shown now (0, 1 or 2); the follow list is shown first. */
    private int type = 2;
    /** Last page shown, and the page of the request under way (1 replaces the list). */
    private int page_Number = 1;
    private int requestPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myattention);
        setTitle("我的关注", "", false, 0, null);
        initView();
        Resh();
    }

    @Override
    public void initView() {
        tabs[0] = (TextView) findViewById(R.id.attention_tab_fans);
        tabs[1] = (TextView) findViewById(R.id.attention_tab_friend);
        tabs[2] = (TextView) findViewById(R.id.attention_tab_follow);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        layout_empty = (RelativeLayout) findViewById(R.id.layout_empty);
        attentionList = (ListViewForScrollView) findViewById(R.id.attention_list);
        // A new adapter for each list, since the adapter's type is fixed when it is made.
        attentionList.setAdapter(new AttentionAdater(this, datas, type));
        MDlayout = (MaterialRefreshLayout) findViewById(R.id.MDlayout);
        // Enables the pull-up gesture that calls onRefreshLoadMore.
        MDlayout.setLoadMore(true);
        MDlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                Resh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Asks for the page after the last one that brought rows; an empty reply leaves
                // page_Number as it was, so the same page is asked for next time.
                loadList(page_Number + 1);
            }
        });
    }

    @Override
    public void viewClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Every tab is recoloured and only the clicked one is highlighted; clicking the tab
            // already shown changes colours but does not reload.
            tabs[i].setTextColor(getResources().getColor(v == tabs[i] ? R.color.theme_orange : R.color.text_dark));
            if (v == tabs[i] && type != i) {
                type = i;
                // Cleared before the new adapter is set, so rows of the old type do not show while
                // page 1 of the new type loads.
                datas.clear();
                attentionList.setAdapter(new AttentionAdater(this, datas, type));
                loadList(1);
            }
        }
    }

    /**
     * Reloads the counts and the first page of the list shown. AttentionAdater calls it after each
     * follow or unfollow.
     */
    public void Resh() {
        new AttentionNumPresenter(this, this).signoutAsyncTask();
        loadList(1);
    }

    private void loadList(int page) {
        // Remembered so the reply knows whether to replace the list or append to it.
        requestPage = page;
        new AttentionListPresenter(this, this).feedbookAsyncTask(page + "", type + "");
    }

    @Override
    public void onAgreeStart(@NonNull AttentionListBean call) {
        MDlayout.finishRefresh();
        MDlayout.finishRefreshLoadMore();
        if (call.getSucceed() == 1) {
            // Page 1 clears the list even when the reply is empty, which then shows the empty
            // view.
            if (requestPage == 1) {
                datas.clear();
            }
            if (call.getData() != null && call.getData().size() > 0) {
                datas.addAll(call.getData());
                // E.g. page_Number 2 and load-more asks for 3: rows in the reply make it 3; an
                // empty reply keeps it at 2.
                page_Number = requestPage;
            }
            layout_empty.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
            ((AttentionAdater) attentionList.getAdapter()).notifyDataSetChanged();
        } else {
            onError(call.getError_desc());
        }
    }

    @Override
    public void onAgreeStart(@NonNull AttentionNumBean call) {
        if (call.getSucceed() == 1) {
            // Titles become, e.g., "关注我的(5)".
            tabs[0].setText("关注我的(" + call.getAttention_my_count() + ")");
            tabs[1].setText("互相关注(" + call.getFriend_count() + ")");
            tabs[2].setText("我关注的(" + call.getMy_attention_count() + ")");
        } else {
            onError(call.getError_desc());
        }
    }

    @Override
    public void onAccessTokenError(Throwable t) {
        // Both presenters report failures here, so a failed count request also shows the list
        // message.
        ToastUtil.getNormalToast(getBaseContext(), "获取列表失败，请重新获取！");
        MDlayout.finishRefresh();
        MDlayout.finishRefreshLoadMore();
    }

    /** An expired session logs out and opens LoginActivity; other errors are shown. */
    private void onError(String error_desc) {
        // An expired session clears the stored login and restarts the task at the login screen, so
        // back cannot reach this list.
        if ("授权过期".equals(error_desc)) {
            ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
            PreferenceUtil.setEditB("isLogin", false, getBaseContext());
            PreferenceUtil.setEdit("uid", "", getBaseContext());
            PreferenceUtil.setEdit("sid", "", getBaseContext());
            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.getNormalToast(getBaseContext(), error_desc);
        }
    }
}
