/*
 * Lists saved routes, each row showing a label, the start time as HH:mm, and the origin and
 * destination buildings. Rows are inflated once and reused through a ViewHolder kept in the tag.
 * Type 0 shows "回家", type 1 shows "公司", and any other type shows its own type description.
 */
package net.galtenex.kkkc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.model.entity.CpmmonBean;

public class CommonPathAdater extends BaseAdapter {
    private List<CpmmonBean.DataBean> datas;
    private Context context;

    /**
     * One formatter is shared by all rows. It formats in the device's default time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    public CommonPathAdater(Context context, List<CpmmonBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Replaces the backing list reference and redraws the list.
     */
    public void setDatas(List<CpmmonBean.DataBean> datas) {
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
        // Only new rows inflate and look up views; recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.common_path_item, null);
            holder.commit_path_item_des = (TextView) convertView.findViewById(R.id.commit_path_item_des);
            holder.commit_path_item_startadd = (TextView) convertView.findViewById(R.id.commit_path_item_startadd);
            holder.commit_path_item_endadd = (TextView) convertView.findViewById(R.id.commit_path_item_endadd);
            holder.commit_path_item_time = (TextView) convertView.findViewById(R.id.commit_path_item_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label is set on every branch, so a recycled row never keeps the previous row's text.
        if (datas.get(position).getType() == 0) {
            holder.commit_path_item_des.setText("回家");
        } else if (datas.get(position).getType() == 1) {
            holder.commit_path_item_des.setText("公司");
        } else {
            holder.commit_path_item_des.setText(datas.get(position).getType_description());
        }
        // start_time is a decimal string of seconds since the epoch, and multiplying the long by
        // 1000 gives milliseconds. For example, "3600" becomes 3600000 ms, which is 01:00 UTC and
        // shows as "09:00" on a UTC+8 device. A non-numeric string makes parseLong throw
        // NumberFormatException.
        holder.commit_path_item_time.setText(sdf.format(new Date(Long.parseLong(datas.get(position).getStart_time()) * 1000)));
        holder.commit_path_item_startadd.setText(datas.get(position).getOrigin().getOrigin_building());
        holder.commit_path_item_endadd.setText(datas.get(position).getDestination().getDestination_building());
        return convertView;
    }

    /**
     * Caches the four text views of one row so that binding skips findViewById.
     */
    class ViewHolder {
        TextView commit_path_item_des;
        TextView commit_path_item_startadd;
        TextView commit_path_item_endadd;
        TextView commit_path_item_time;
    }
}
