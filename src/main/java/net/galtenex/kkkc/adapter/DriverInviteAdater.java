/*
 * Binds DriverinviteBean items to driver_item rows showing an avatar, name with a gender icon,
 * start time, fixed car-type text and route. Each row has a button that opens a confirmation
 * popup. addShop builds the popup lazily and keeps it in the shared popupWindow field. Its cancel
 * and confirm buttons dismiss it and clear the field, so the next tap builds a new one.
 */
package net.galtenex.kkkc.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.model.entity.DriverinviteBean;

public class DriverInviteAdater extends BaseAdapter {

    private Context context;
    private List<DriverinviteBean> datas;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    Drawable nav_up;
    /**
     * Shared confirmation popup, built on the first tap. The dismiss listener leaves this field
     * alone, so closing with the back key keeps the same popup for the next tap.
     */
    PopupWindow popupWindow;
    LinearLayout different;

    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public DriverInviteAdater(Context c, List<DriverinviteBean>datas,
                              LinearLayout different){
        this.context = c;
        this.datas = datas;
        this.different = different;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_avatar)
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(100))//图片圆角显示
                .cacheOnDisc(true)
                .build();
    }

    /**
     * Stores the given list reference and redraws every row. Passing null empties the list.
     */
    public void setDatas(List<DriverinviteBean>datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? 0 : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered, and it reuses a cached
        // ViewHolder. The values below are set on every bind so a recycled row shows the current
        // item.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.driver_item, null);
            holder.driver_avator = (ImageView) convertView
                    .findViewById(R.id.driver_avator);
            holder.driver_name = (TextView)convertView
                    .findViewById(R.id.driver_name);
            holder.driver_cartype = (TextView)convertView
                    .findViewById(R.id.driver_cartype);
            holder.driver_time = (TextView) convertView
                    .findViewById(R.id.driver_time);
            holder.driver_pingnum =(TextView) convertView
                    .findViewById(R.id.driver_pingnum);
            holder.driver_startaddress = (TextView) convertView
                    .findViewById(R.id.driver_startaddress);
            holder.driver_endaddress = (TextView) convertView
                    .findViewById(R.id.driver_endaddress);
            holder.driver_commit = (TextView) convertView
                    .findViewById(R.id.driver_commit);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // The avatar field is a path appended to a fixed base. The default avatar is shown while
        // loading, for an empty URI and on failure.
        mImageLoader.displayImage("http://images.example/api/"+datas.get(position).getDriverAvator(),
                holder.driver_avator, options);
        // getDriverTime is seconds as text and is multiplied by 1000 for Date, so "60" becomes
        // 60000 ms. Null or non-numeric text throws NumberFormatException.
        holder.driver_time.setText(sdf.format(new Date(Long.parseLong(datas.get(position)
                .getDriverTime()) * 1000)));
        holder.driver_name.setText(datas.get(position).getDriverName());
        // The car type is fixed text, not read from the item.
        holder.driver_cartype.setText("凯迪拉克");
        // Sex "1" shows the male icon and "2" the female icon, and any other value clears it. This
        // adapter codes female as "2", not "0".
        if("1".equals(datas.get(position).getDriverSex())){
            nav_up = context.getResources().getDrawable(R.mipmap.sex_male);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        }else if("2".equals(datas.get(position).getDriverSex())){
            nav_up = context.getResources().getDrawable(R.mipmap.sex_female);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        }else{
            nav_up =null;
        }
        holder.driver_name.setCompoundDrawables(null,null,nav_up,null);
        holder.driver_startaddress.setText(datas.get(position).getDriverStartaddress());
        holder.driver_endaddress.setText(datas.get(position).getDriverEndaddress());
        // Every bind sets a fresh listener. All rows open the same popup, which carries nothing
        // from the row.
        holder.driver_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow==null){
                    addShop();
                }
                popupWindow.showAtLocation(different, Gravity.CENTER,0,0);
            }
        });
        return convertView;
    }

    private void addShop(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.invitation_pop, null);
        TextView invitation_title = (TextView) mMenuView.findViewById(R.id.invitation_pop_title);
        TextView invitation_content = (TextView) mMenuView.findViewById(R.id.invitation_pop_content);
        TextView invitation_cancel = (TextView)mMenuView.findViewById(R.id.invitation_cancel);
        TextView invitation_commit = (TextView)mMenuView.findViewById(R.id.invitation_commit);
        // The invite layout is reused, with its title and body replaced by the confirm-order text.
        invitation_title.setText("同意司机邀请");
        invitation_content.setText("点击确定即与该司机形成订单！");
        invitation_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        invitation_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // The popup fills the screen and takes focus, with a translucent black background, and
        // touches outside it do not close it.
        popupWindow = new PopupWindow();
        popupWindow.setContentView(mMenuView);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.view_anim);// 设置弹窗动画
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Caches one row's child views, so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        ImageView driver_avator;
        TextView driver_name;
        TextView driver_cartype;
        TextView driver_time;
        TextView driver_pingnum;
        TextView driver_startaddress;
        TextView driver_endaddress;
        TextView driver_commit;
    }
}
