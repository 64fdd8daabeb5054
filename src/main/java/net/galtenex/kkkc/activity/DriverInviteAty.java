/*
 * Shows a pull-to-refresh list of driver invitations, filled with two fixed sample entries.
 * onCreate sets the layout and binds the views first, because the adapter needs the bound tttt
 * layout. It then builds the entries into mList and sets an adapter over that list on the list
 * view. Nothing here loads data from elsewhere or reacts to a refresh.
 */
package net.galtenex.kkkc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.adapter.DriverInviteAdater;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.DriverinviteBean;

/**
 * 司机列表
 */
public class DriverInviteAty extends BaseActivity {
    @Bind(R.id.activity_listview_lst)
    PullToRefreshListView activityListviewLst;
    @Bind(R.id.tttt)
    LinearLayout tttt;
    /**
     * Backing list for the adapter. It is created in onCreate before the adapter, so it is never
     * null when handed over.
     */
    private List<DriverinviteBean> mList;
    DriverInviteAdater driverInviteAdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_listview);
        ButterKnife.bind(this);
        setTitle("司机列表", "", false, 0, null);
        mList = new ArrayList<>();
        // The two entries differ only in car, name and sex value ("1" and "2"). Start, end, time
        // and avatar are the same strings in both.
        DriverinviteBean bean=new DriverinviteBean();
        bean.setDriverAvator("feferf");
        bean.setDriverCarType("凯迪拉克SRX");
        bean.setDriverEndaddress("深圳北站");
        bean.setDriverName("王小二");
        bean.setDriverSex("1");

        bean.setDriverStartaddress("示例中心一号楼");
        bean.setDriverTime("1483690589");
        mList.add(bean);

        DriverinviteBean bean1=new DriverinviteBean();
        bean1.setDriverAvator("feferf");
        bean1.setDriverCarType("玛莎拉蒂");
        bean1.setDriverEndaddress("深圳北站");
        bean1.setDriverName("王二");
        bean1.setDriverSex("2");
        bean1.setDriverStartaddress("示例中心一号楼");
        bean1.setDriverTime("1483690589");
        mList.add(bean1);

        // The adapter gets this activity, the entry list and the bound tttt layout. This is why
        // the list must be filled and the views bound before this line.
        driverInviteAdater=new DriverInviteAdater(this,mList,tttt);
        activityListviewLst.setAdapter(driverInviteAdater);

    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }
}
