/*
 * Shows a list of followed users for MyattentionAty, filling each row with avatar, nickname,
 * signature, a gender icon beside the name and a status icon chosen by the type given at
 * construction. Rows are inflated once and reused through a ViewHolder kept in the view's tag.
 * Tapping a row builds an AttentionAPresenter and sends that row's user id through agreeAsyncTask.
 * The presenter's callback shows a toast, drops the row for types 1 and 2, and calls
 * context.Resh(). If the error description is "授权过期", it clears the stored login and restarts
 * LoginActivity in a fresh task.
 */
package net.galtenex.kkkc.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.activity.LoginActivity;
import net.galtenex.kkkc.activity.MyattentionAty;
import net.galtenex.kkkc.model.entity.AttentionListBean;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.AttentionAPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

public class AttentionAdater extends BaseAdapter {
    private List<AttentionListBean.DataBean> datas;
    private MyattentionAty context;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    Drawable nav_up;
    /**
     * Type 0, 1 or 2 picks both the status icon and what a successful tap does. Any other value
     * leaves the icon as it was and, on success, only calls context.Resh().
     */
    int type;
    AttentionAPresenter attentionAPresenter;

    public AttentionAdater(MyattentionAty context, List<AttentionListBean.DataBean> datas, int type) {
        this.context = context;
        this.type = type;
        this.datas = datas;

        // Loading, empty URI and failure all show default_avatar. Images are cached in memory and
        // on disk, and RoundedBitmapDisplayer(100) draws them with a corner radius of 100.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_avatar)// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.default_avatar)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_avatar) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(100))// 设置成圆角图片
                .cacheOnDisc(true).build(); // 创建配置过得DisplayImageOption对象
    }

    /**
     * Keeps the given list itself as the backing data, which the click callback later removes rows
     * from, then redraws the list.
     */
    public void setDatas(List<AttentionListBean.DataBean> datas) {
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
        ViewHolder holder;
        // Only a fresh row inflates and looks up its views; a recycled row takes the holder from
        // its tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.attention_item, null);
            holder.ggg = (LinearLayout) convertView.findViewById(R.id.ggg);
            holder.myattention_item_avator = (ImageView) convertView.findViewById(R.id.myattention_item_avator);
            holder.myattention_item_xin = (ImageView) convertView.findViewById(R.id.myattention_item_xin);
            holder.myattention_item_name = (TextView) convertView.findViewById(R.id.myattention_item_name);
            holder.myattention_item_abstract = (TextView) convertView.findViewById(R.id.myattention_item_abstract);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each call, because a recycled view still shows the previous
        // row's values.
        mImageLoader.displayImage(datas.get(position).getAvatar(), holder.myattention_item_avator, options);
        holder.myattention_item_name.setText(datas.get(position).getNickname());
        holder.myattention_item_abstract.setText(datas.get(position).getSignature());
        // Gender 1 shows sex_male and 0 shows sex_female. Any other value sets null, which clears
        // an icon left over from a recycled row. setBounds is needed because setCompoundDrawables
        // draws a drawable using the bounds it already has.
        if (datas.get(position).getGender() == 1){
            nav_up = context.getResources().getDrawable(R.mipmap.sex_male);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());//这两部很重要
        }else if (datas.get(position).getGender() == 0){
            nav_up = context.getResources().getDrawable(R.mipmap.sex_female);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());//这两步很重要
        }else {
            nav_up = null;
        }
        holder.myattention_item_name.setCompoundDrawables(null, null, nav_up, null);

        // Types 0 and 1 both show icon_mutual and type 2 shows icon_mutual_concern.
        if (type == 0) {
            holder.myattention_item_xin.setBackgroundResource(R.mipmap.icon_mutual);
        } else if (type == 1) {
            holder.myattention_item_xin.setBackgroundResource(R.mipmap.icon_mutual);
        } else if (type == 2) {
            holder.myattention_item_xin.setBackgroundResource(R.mipmap.icon_mutual_concern);
        }

        // A new listener replaces the old one on every bind, so the captured position is the row's
        // current index.
        holder.ggg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a new presenter and stores it in the shared field, replacing
                // the one from any earlier click.
                attentionAPresenter = new AttentionAPresenter(context, new IYanZhengView() {
                    @Override
                    public void onAccessTokenError(Throwable throwable) {

                    }

                    @Override
                    public void onYanZhengStart(@NonNull RegisterBean call) {
                        // Only succeed == 1 counts as success. Type 0 only redraws, while types 1
                        // and 2 also remove the captured position from the backing list.
                        if (call.getSucceed() == 1) {
                            if (type == 0) {
                                ToastUtil.getNormalToast(context, "关注成功！");
                                notifyDataSetChanged();
                            } else if (type == 1) {
                                ToastUtil.getNormalToast(context, "取消关注成功！");
                                datas.remove(position);
                                notifyDataSetChanged();
                            } else if (type == 2) {
                                ToastUtil.getNormalToast(context, "取消关注成功！");
                                datas.remove(position);
                                notifyDataSetChanged();
                            }
                            // Runs after every success, whatever the type.
                            context.Resh();
                        } else {
                        	if(call.getError_desc().equals("授权过期")){
                        		ToastUtil.getNormalToast(context, "登陆过期，请重新登陆");
								
								// Clears the login flag, uid and sid so the app treats the user as
								// logged out.
								PreferenceUtil.setEditB("isLogin", false, context);
								PreferenceUtil.setEdit("uid", "", context);
								PreferenceUtil.setEdit("sid", "", context);

								Intent intent = new Intent(context, LoginActivity.class);
								// NEW_TASK together with CLEAR_TASK empties the back stack, so
								// LoginActivity becomes the only activity; finish() then closes
								// the current screen.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								context.startActivity(intent);
								context.finish();
							}else{
								ToastUtil.getNormalToast(context, call.getError_desc());
							}
                        }
                    }
                });
                // Appending "" turns the user id into the String that agreeAsyncTask takes.
                attentionAPresenter.agreeAsyncTask(datas.get(position).getUser_id() + "");

            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout ggg;
        ImageView myattention_item_avator;
        ImageView myattention_item_xin;
        TextView myattention_item_name;
        TextView myattention_item_abstract;
    }
}
