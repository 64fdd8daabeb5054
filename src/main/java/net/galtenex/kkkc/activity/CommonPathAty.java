/*
 * Shows the user's saved routes in a swipeable list where each route can be deleted or opened as a
 * new trip request. onCreate binds the views, backs the adapter with datas and asks
 * CommonPresenter for the routes; a successful reply replaces datas and refreshes the adapter.
 * Swiping a row reveals a delete item, and after a confirm dialog delete goes through
 * DeletePresenter and drops the route from datas by id once the server reports success. Tapping a
 * row copies its time, addresses and coordinates into an Intent for SfcPublishActivity. In both
 * replies the expiry error text clears the stored login and restarts at LoginActivity.
 */
package net.galtenex.kkkc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.adapter.CommonPathAdater;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.CpmmonBean;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.CommonPresenter;
import net.galtenex.kkkc.presenter.implement.DeletePresenter;
import net.galtenex.kkkc.presenter.view.ICommonView;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;

public class CommonPathAty extends BaseActivity {
    @Bind(R.id.swipemenulistview)
    SwipeMenuListView swipemenulistview;
    private CommonPathAdater adater;
    /**
     * Row data shown by adater; it is replaced wholesale by the server list on each successful
     * load, and both the click and delete handlers index into whichever list is current.
     */
    private List<CpmmonBean.DataBean> datas;
    CommonPresenter commonPresenter;
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");//小写的mm表示的是分钟
    @Override
    public void viewClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_path);
        // Must run after setContentView, or the annotated swipemenulistview field cannot be found.
        ButterKnife.bind(this);
        setTitle("常用地址","",false,0,null);
        datas = new ArrayList<>();
        //数据源
        adater = new CommonPathAdater(CommonPathAty.this,datas);
        swipemenulistview.setAdapter(adater);
        commonPresenter=new CommonPresenter(this,new ICommonView(){

            @Override
            public void onAccessTokenError(Throwable throwable) {

            }

            @Override
            public void onLoginStart(@NonNull CpmmonBean call) {
                // A succeed value of 1 marks success; any other value is treated as an error and
                // handled through error_desc.
                if (call.getSucceed() == 1){

                    datas.clear();
                    // Clearing empties the old list before the reference moves to the server's
                    // list, which is then handed to the adapter so rows, positions and datas
                    // agree.
                    datas = call.getData();
                    adater.setDatas(datas);
                }else{

                    // The expiry message wipes isLogin, uid and sid, then opens LoginActivity with
                    // NEW_TASK and CLEAR_TASK so the existing task is cleared and back cannot
                    // return here.
                    if(call.getError_desc().equals("授权过期")){
                        ToastUtil.getNormalToast(getBaseContext(),"登陆过期，请重新登陆");
                        PreferenceUtil.setEditB("isLogin",false,getBaseContext());
                        PreferenceUtil.setEdit("uid","",getBaseContext());
                        PreferenceUtil.setEdit("sid","",getBaseContext());
                        Intent intent=new Intent(getBaseContext(),LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }else{
                        ToastUtil.getNormalToast(getBaseContext(),call.getError_desc());
                    }
                }
            }
        });
        // Starts the route request through the presenter built above, whose callback fills the
        // list.
        commonPresenter.signoutAsyncTask( );
        // Every row gets exactly one menu item, so it sits at index 0; its width is 90 dp
        // converted to pixels for the current screen density.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(StringUtils.dp2px(CommonPathAty.this, 90));
                // set a icon
                deleteItem.setIcon(R.mipmap.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        //设置menu
        swipemenulistview.setMenuCreator(creator);
        swipemenulistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, final SwipeMenu menu, int index) {
                switch (index){
                    case 0:

                        AlertDialog.Builder builder = new AlertDialog.Builder(CommonPathAty.this);
                        builder.setMessage("你确定删除该常用路线吗");
                        // The button in the negative slot carries the confirm label and performs
                        // the delete, while the positive slot only dismisses.
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // position is the swiped row, so it picks that route's id from the
                                // current datas list.
                                delete(datas.get(position).getId(),position);
                                dialogInterface.dismiss();

                            }
                        });
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        });
                        builder.create();
                        builder.show();
                        break;
                }
                return false;
            }
        });
        swipemenulistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 到发单界面去,传递相应的值
                Intent intent = new Intent(getBaseContext(), SfcPublishActivity.class);
                intent.putExtra("type", 0);
                // start_time holds epoch seconds as text; multiplying by 1000 gives milliseconds
                // for Date. For example, "3600" becomes 3600000 ms, which formats as 01:00 in a
                // UTC time zone. Text that is not a number makes parseLong throw
                // NumberFormatException.
                intent.putExtra("Time", sdf.format(new Date(Long.parseLong( datas.get(i).getStart_time() )*1000)));
                intent.putExtra("Endaddress", datas.get(i).getDestination().getDestination_building());
                intent.putExtra("Startaddress", datas.get(i).getOrigin().getOrigin_building());
                intent.putExtra("startLat", datas.get(i).getOrigin().getOrigin_lat());
                intent.putExtra("startLon", datas.get(i).getOrigin().getOrigin_lon());
                intent.putExtra("endLat", datas.get(i).getDestination().getDestination_lat());
                intent.putExtra("endLon", datas.get(i).getDestination().getDestination_lon());
                // type 0 and isflag 3 are fixed values read by SfcPublishActivity alongside the
                // route fields.
                intent.putExtra("isflag", 3);
                startActivity(intent);
            }
        });
    }

    /**
     * 删除常用行程
     * @param id
     */
    DeletePresenter deletePresenter ;
    /**
     * Sends the delete request for one saved route; the route with that id is removed only after
     * the server reports success.
     */
    private void delete(final int id, final int position) {
         // A new presenter and callback are created for each delete, and the field holds only the
         // latest one.
         deletePresenter = new DeletePresenter(this, new IYanZhengView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(getBaseContext(),"删除失败");
            }

            @Override
            public void onYanZhengStart(@NonNull RegisterBean call) {
                // On success the route is found again by id instead of by position, so the entry
                // removed is the one whose id was sent.
                if (call.getSucceed() == 1){
                    ToastUtil.getNormalToast(getBaseContext(),"删除成功");
                    for (CpmmonBean.DataBean bean : datas) {
                        if (bean.getId() == id) {
                            // Breaking right after the removal ends the for-each loop before its
                            // iterator advances again, which avoids a
                            // ConcurrentModificationException.
                            datas.remove(bean);
                            break;
                        }
                    }
                    adater.setDatas(datas);
                    // Announces the change with the ISSUEORDER action to any receiver registered
                    // for it.
                    sendBroadcast(new Intent("ISSUEORDER"));

                }else{

                    // Same expiry handling as the load callback: the stored login is cleared and
                    // the task restarts at LoginActivity.
                    if(call.getError_desc().equals("授权过期")){
                        ToastUtil.getNormalToast(getBaseContext(),"登陆过期，请重新登陆");
                        PreferenceUtil.setEditB("isLogin",false,getBaseContext());
                        PreferenceUtil.setEdit("uid","",getBaseContext());
                        PreferenceUtil.setEdit("sid","",getBaseContext());
                        Intent intent=new Intent(getBaseContext(),LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }else{
                        ToastUtil.getNormalToast(getBaseContext(),call.getError_desc());
                    }
                }
            }
        });
        // The id is sent as decimal text, so route 42 is requested as "42".
        deletePresenter.agreeAsyncTask(""+id);
    }

    /**
     * Left empty because all view setup happens in onCreate.
     */
    @Override
    public void initView() {

    }
}
