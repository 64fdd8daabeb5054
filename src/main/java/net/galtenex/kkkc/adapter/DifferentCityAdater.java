/*
 * Binds a list of seat offers to list rows and lets the user ask the offering side to carry them.
 * getView fills each recycled row from its DifferentCityBean.ListBean: the avatar, a formatted
 * start time, name with a gender icon, route, seat count, up to seven tags parsed from a JSON
 * string, and an invite button whose label follows the row's invitation state. Tapping the button
 * of an uninvited row builds the shared popupWindow through addShop. The popup takes a passenger
 * count, checks it against the row's seats and sends it through RequestPresenter. On success every
 * row with that id moves to state 1 and the list redraws. Every dismissal nulls popupWindow, so
 * the next tap builds a popup for the row tapped.
 */
package net.galtenex.kkkc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.activity.DriverInfomationAty;
import net.galtenex.kkkc.activity.LoginActivity;
import net.galtenex.kkkc.model.entity.DifferentCityBean;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.RequestPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps an Activity rather than a plain Context because the session-expired path in addShop calls
 * finish() on it, and the click handlers start activities from it.
 */
public class DifferentCityAdater extends BaseAdapter {

    private Activity context;
    /**
     * May be null, in which case getCount reports no rows. Rows are read by position both at bind
     * time and at click time, so clicks see the list as it is when they fire.
     */
    private List<DifferentCityBean.ListBean> datas;
    /**
     * Start times are formatted with the device's default locale and time zone. The formatter is
     * shared by all rows and is used only from getView.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * Scratch slot for the gender icon of the row being bound. Every bind overwrites it, so it
     * carries nothing from one row to the next.
     */
    Drawable nav_up;
    /**
     * Invite dialog shared by all rows. It is null unless a dialog has been built, and each way of
     * closing it nulls it again.
     */
    PopupWindow popupWindow;
    /**
     * Anchor for showAtLocation. The popup is centred in this view's window, not over the tapped
     * row.
     */
    LinearLayout different;

    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * The default avatar is shown while loading, for an empty URI and on failure. Images are
     * cached in memory and on disk and drawn with a corner radius of 100.
     */
    private DisplayImageOptions options;

    public DifferentCityAdater(Activity c, List<DifferentCityBean.ListBean>datas,
                          LinearLayout different){
        this.context = c;
        this.datas = datas;
        this.different = different;
        // The options are built once per adapter and reused for every avatar load in getView.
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
     * Stores the given list reference, not a copy, and redraws every row. Passing null makes the
     * list empty.
     */
    public void setDatas(List<DifferentCityBean.ListBean>datas){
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
        // The position doubles as the id, so ids follow list order, not row identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered, and its child views are cached
        // in a ViewHolder tag. A recycled row keeps whatever the last bind set, so each value
        // below must be set again on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.different_cities_item, null);
            holder.different_city_avator = (ImageView) convertView
                    .findViewById(R.id.different_city_avator);
            holder.different_city_name = (TextView)convertView
                    .findViewById(R.id.different_city_name);
            holder.different_city_type = (TextView)convertView
                    .findViewById(R.id.different_city_type);
            holder.different_city_time = (TextView) convertView
                    .findViewById(R.id.different_city_time);
            holder.different_city_startaddress = (TextView) convertView
                    .findViewById(R.id.different_city_startaddress);
            holder.different_city_endaddress = (TextView) convertView
                    .findViewById(R.id.different_city_endaddress);
            holder.different_city_pet = (TextView) convertView
                    .findViewById(R.id.different_city_pet);
            holder.different_city_bigluggage = (TextView) convertView
                    .findViewById(R.id.different_city_bigluggage);
            holder.different_city_moreluggage = (TextView) convertView
                    .findViewById(R.id.different_city_moreluggage);
            holder.different_city_bumf = (TextView) convertView
                    .findViewById(R.id.different_city_bumf);
            holder.different_city_water = (TextView) convertView
                    .findViewById(R.id.different_city_water);
            holder.different_city_wipes = (TextView) convertView
                    .findViewById(R.id.different_city_wipes);
            holder.different_city_wifi = (TextView) convertView
                    .findViewById(R.id.different_city_wifi);
            holder.different_city_commit = (TextView) convertView
                    .findViewById(R.id.different_city_commit);
            holder.different_city_pingnum = (TextView) convertView
                    .findViewById(R.id.different_city_pingnum);
            holder.grid_line1 = (LinearLayout) convertView
                    .findViewById(R.id.grid_line1);
            holder.grid_line2 = (LinearLayout) convertView
                    .findViewById(R.id.grid_line2);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // The loader fills the avatar asynchronously with the shared options.
        mImageLoader.displayImage(datas.get(position).getAvatar(), holder.different_city_avator, options);
        // start_time is a string of seconds. It is parsed to a long and multiplied by 1000 for
        // Date, so "90" becomes 90000 ms. A null or non-numeric value throws NumberFormatException
        // and stops the bind.
        holder.different_city_time.setText(sdf.format(new Date(Long.parseLong(datas.get(position)
                .getStart_time()) * 1000)));
        holder.different_city_name.setText(datas.get(position).getNickname());
        holder.different_city_type.setText(datas.get(position).getSignature());
        // Gender "1" puts the male icon and "0" the female icon to the right of the name. Any
        // other value, null included, clears the icon so a recycled row drops the old one.
        if("1".equals(datas.get(position).getGender())){
            nav_up = context.getResources().getDrawable(R.mipmap.sex_male);
            // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
            // minimum width and height.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        }else if("0".equals(datas.get(position).getGender())){
            nav_up = context.getResources().getDrawable(R.mipmap.sex_female);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        }else{
            nav_up =null;
        }
        holder.different_city_name.setCompoundDrawables(null,null,nav_up,null);
        holder.different_city_startaddress.setText(datas.get(position).getOrigin());
        holder.different_city_endaddress.setText(datas.get(position).getDestination());
        // The seat count is wrapped in fixed text, so 3 shows as 拼3座.
        holder.different_city_pingnum.setText("拼"+ datas.get(position).getSeat_num() + "座");
        // a recycled row must not keep the invite listener of another row
        holder.different_city_commit.setOnClickListener(null);
        //invitation
        // 0 未经邀请, 1 邀请中, 2 司机同意, 3 司机拒绝
        if(datas.get(position).getInvitation()==0){
            // Only uninvited rows get a listener. Rows in states 1 to 3 just change their label
            // and stay unclickable, because of the reset above.
            holder.different_city_commit.setText("请他接我");
            holder.different_city_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built only when none exists. It captures this row's id and seat
                    // count as they are at tap time, so the request goes out for the row that
                    // built it.
                    if(popupWindow==null){
                        addShop(datas.get(position).getId(),datas.get(position).getSeat_num()+"");
                    }
                    // If popupWindow was null, addShop has just set it, so the call below always
                    // has a popup to show.
                    popupWindow.showAtLocation(different, Gravity.CENTER,0,0);
                }
            });
        }else if(datas.get(position).getInvitation()==1){
            holder.different_city_commit.setText("邀请中。。");
        }else if(datas.get(position).getInvitation()==2){
            holder.different_city_commit.setText("司机同意");
        }else if(datas.get(position).getInvitation()==3){
            holder.different_city_commit.setText("司机拒绝");
        }
        // An avatar tap opens DriverInfomationAty with the row's user_id, read from the list at
        // click time.
        holder.different_city_avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DriverInfomationAty.class);
                intent.putExtra("user_id",datas.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        // thing is a JSON array string, and each element is turned into text with toString, so
        // ["a",2] gives "a" and "2". A null thing gives an empty list. A parse error is printed
        // and also leaves the list empty.
        List<String> lis = new ArrayList<String>();
        String info = datas.get(position).getThing();
        if (info != null) {
            try {
                JSONArray things = new JSONArray(info);
                for (int i = 0; i < things.length(); i++) {
                    lis.add(things.get(i).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // All seven tag views are hidden first, so a recycled row drops the tags of the row it
        // showed before. The branches below then show as many tags as there are items, in order.
        holder.different_city_pet.setVisibility(View.GONE);
        holder.different_city_bigluggage.setVisibility(View.GONE);
        holder.different_city_moreluggage.setVisibility(View.GONE);
        holder.different_city_bumf.setVisibility(View.GONE);
        holder.different_city_water.setVisibility(View.GONE);
        holder.different_city_wipes.setVisibility(View.GONE);
        holder.different_city_wifi.setVisibility(View.GONE);
        if (lis.size() == 0) {
            holder.grid_line1.setVisibility(View.GONE);
            holder.grid_line2.setVisibility(View.GONE);
        }else if (lis.size() == 1) {
            holder.grid_line1.setVisibility(View.VISIBLE);
            holder.grid_line2.setVisibility(View.GONE);
            holder.different_city_pet.setVisibility(View.VISIBLE);
            holder.different_city_pet.setText(lis.get(0));
        }else if (lis.size() == 2) {
            holder.grid_line1.setVisibility(View.VISIBLE);
            holder.grid_line2.setVisibility(View.GONE);
            holder.different_city_pet.setVisibility(View.VISIBLE);
            holder.different_city_bigluggage.setVisibility(View.VISIBLE);
            holder.different_city_pet.setText(lis.get(0));
            holder.different_city_bigluggage.setText(lis.get(1));
        } else if (lis.size() == 3) {
            holder.grid_line1.setVisibility(View.VISIBLE);
            holder.grid_line2.setVisibility(View.GONE);
            holder.different_city_pet.setVisibility(View.VISIBLE);
            holder.different_city_bigluggage.setVisibility(View.VISIBLE);
            holder.different_city_moreluggage.setVisibility(View.VISIBLE);
            holder.different_city_pet.setText(lis.get(0));
            holder.different_city_bigluggage.setText(lis.get(1));
            holder.different_city_moreluggage.setText(lis.get(2));
        } else if (lis.size() == 4) {
            holder.grid_line1.setVisibility(View.VISIBLE);
            holder.grid_line2.setVisibility(View.VISIBLE);
            holder.different_city_pet.setVisibility(View.VISIBLE);
            holder.different_city_bigluggage.setVisibility(View.VISIBLE);
            holder.different_city_moreluggage.setVisibility(View.VISIBLE);
            holder.different_city_bumf.setVisibility(View.VISIBLE);
            holder.different_city_pet.setText(lis.get(0));
            holder.different_city_bigluggage.setText(lis.get(1));
            holder.different_city_moreluggage.setText(lis.get(2));
            holder.different_city_bumf.setText(lis.get(3));
        } else if (lis.size() == 5) {
            holder.grid_line1.setVisibility(View.VISIBLE);
            holder.grid_line2.setVisibility(View.VISIBLE);
            holder.different_city_pet.setVisibility(View.VISIBLE);
            holder.different_city_bigluggage.setVisibility(View.VISIBLE);
            holder.different_city_moreluggage.setVisibility(View.VISIBLE);
            holder.different_city_bumf.setVisibility(View.VISIBLE);
            holder.different_city_water.setVisibility(View.VISIBLE);
            holder.different_city_pet.setText(lis.get(0));
            holder.different_city_bigluggage.setText(lis.get(1));
            holder.different_city_moreluggage.setText(lis.get(2));
            holder.different_city_bumf.setText(lis.get(3));
            holder.different_city_water.setText(lis.get(4));
        } else if (lis.size() == 6) {
            holder.grid_line1.setVisibility(View.VISIBLE);
            holder.grid_line2.setVisibility(View.VISIBLE);
            holder.different_city_pet.setVisibility(View.VISIBLE);
            holder.different_city_bigluggage.setVisibility(View.VISIBLE);
            holder.different_city_moreluggage.setVisibility(View.VISIBLE);
            holder.different_city_bumf.setVisibility(View.VISIBLE);
            holder.different_city_water.setVisibility(View.VISIBLE);
            holder.different_city_wipes.setVisibility(View.VISIBLE);
            holder.different_city_pet.setText(lis.get(0));
            holder.different_city_bigluggage.setText(lis.get(1));
            holder.different_city_moreluggage.setText(lis.get(2));
            holder.different_city_bumf.setText(lis.get(3));
            holder.different_city_water.setText(lis.get(4));
            holder.different_city_wipes.setText(lis.get(5));
        } else if (lis.size() == 7) {
            holder.grid_line1.setVisibility(View.VISIBLE);
            holder.grid_line2.setVisibility(View.VISIBLE);
            holder.different_city_pet.setVisibility(View.VISIBLE);
            holder.different_city_bigluggage.setVisibility(View.VISIBLE);
            holder.different_city_moreluggage.setVisibility(View.VISIBLE);
            holder.different_city_bumf.setVisibility(View.VISIBLE);
            holder.different_city_water.setVisibility(View.VISIBLE);
            holder.different_city_wipes.setVisibility(View.VISIBLE);
            holder.different_city_wifi.setVisibility(View.VISIBLE);
            holder.different_city_pet.setText(lis.get(0));
            holder.different_city_bigluggage.setText(lis.get(1));
            holder.different_city_moreluggage.setText(lis.get(2));
            holder.different_city_bumf.setText(lis.get(3));
            holder.different_city_water.setText(lis.get(4));
            holder.different_city_wipes.setText(lis.get(5));
            holder.different_city_wifi.setText(lis.get(6));
        }
        return convertView;
    }

    /**
     * Builds the invite popup for one row. id is sent to the server and identifies the row to
     * update, and num is the row's seat count as text, the upper bound for the entered count.
     */
    private void addShop(final int id, final String num){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so the popup's own width and height set below
        // decide its size.
        View mMenuView = inflater.inflate(R.layout.invitation_pop, null);

        TextView invitation_cancel = (TextView)mMenuView.findViewById(R.id.invitation_cancel);
        TextView invitation_commit = (TextView)mMenuView.findViewById(R.id.invitation_commit);
        final EditText invitation_pop_num = (EditText)mMenuView.findViewById(R.id.invitation_pop_num);
        invitation_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also runs the dismiss listener, which clears the field as well.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        invitation_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is refused with a toast. Otherwise both values are parsed as doubles
                // and a count above the seats is refused: with 3 seats, 4 is refused and 3 is
                // sent. Non-numeric input makes parseDouble throw NumberFormatException.
                String number = invitation_pop_num.getText().toString();
                if(StringUtils.isEmpty(number)){
                    ToastUtil.getNormalToast(context,"请输入搭载人数");
                }else if(Double.parseDouble(number)>Double.parseDouble(num)){
                    ToastUtil.getNormalToast(context,"搭载人数不能超过剩余座位数");
                }else{
                    // The callback runs when the request returns. By then the popup is gone,
                    // because it is dismissed right after the request starts below.
                    RequestPresenter requestPresenter =new RequestPresenter(context, new IYanZhengView() {
                        @Override
                        public void onYanZhengStart(@NonNull RegisterBean call) {
                            // On success every row whose id matches moves to state 1. After the
                            // redraw its button shows the in-progress label and has no listener.
                            if (call.getSucceed() == 1) {
                                ToastUtil.getNormalToast(context, "发送成功");
                                // The invited row now shows the invitation under way.
                                for (DifferentCityBean.ListBean row : datas) {
                                    if (row.getId() == id) {
                                        row.setInvitation(1);
                                    }
                                }
                                notifyDataSetChanged();
                            } else {
                                // The session-expired message clears the stored login flag, uid
                                // and sid, then starts LoginActivity in a new, cleared task and
                                // finishes this activity. Any other error text is shown as it
                                // comes.
                                if(call.getError_desc().equals("授权过期")){
                                    ToastUtil.getNormalToast(context, "登陆过期，请重新登陆");
                                    PreferenceUtil.setEditB("isLogin", false, context);
                                    PreferenceUtil.setEdit("uid", "", context);
                                    PreferenceUtil.setEdit("sid", "", context);
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    // CLEAR_TASK together with NEW_TASK leaves the login screen as
                                    // the only activity in its task, so back cannot return to the
                                    // list.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    context.finish();
                                }else{
                                    ToastUtil.getNormalToast(context, call.getError_desc());
                                }
                            }
                        }

                        @Override
                        public void onAccessTokenError(Throwable throwable) {
                            // A failed request only shows a toast. No row state changes, and the
                            // button stays usable.
                            ToastUtil.getNormalToast(context, "发送请求失败");
                        }
                    });
                    // The row id and the entered count are both sent as strings.
                    requestPresenter.feedbookAsyncTask(id+"",number);
                    // The popup closes without waiting for the response, and clearing the field
                    // lets a later tap build a fresh one.
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        // The popup fills the screen and takes focus, so it receives key input. The translucent
        // black background dims the list behind it, and touches outside it do not close it.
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
                // rebuild the popup for the next row, also after closing with the back key
                popupWindow = null;
            }
        });
    }

    /**
     * Caches one row's child views, so findViewById runs only when a row is inflated. grid_line1
     * and grid_line2 are the two lines that hold the tag views.
     */
    class ViewHolder {
        ImageView different_city_avator;
        TextView different_city_name;
        TextView different_city_type;
        TextView different_city_time;
        TextView different_city_startaddress;
        TextView different_city_endaddress;
        TextView different_city_pet;
        TextView different_city_bigluggage;
        TextView different_city_moreluggage;
        TextView different_city_bumf;
        TextView different_city_water;
        TextView different_city_wipes;
        TextView different_city_wifi;
        TextView different_city_commit;
        TextView different_city_pingnum;
        LinearLayout grid_line1, grid_line2;
    }
}
