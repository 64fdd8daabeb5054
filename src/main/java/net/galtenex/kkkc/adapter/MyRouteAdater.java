/*
 * Turns a list of GetMyListBean.PinchesBean entries into rows showing a formatted start time and
 * the origin and destination building names. getView inflates my_route_item only when no recycled
 * view arrives. It caches the four TextView lookups in a ViewHolder stored as the view's tag, so
 * later calls reuse both the view and the lookups. A null list counts as empty.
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
import net.galtenex.kkkc.model.entity.GetMyListBean;

public class MyRouteAdater extends BaseAdapter {

    private Context context;
    private List<GetMyListBean.PinchesBean> datas;
    /**
     * Shared by every row of this adapter; it formats in the device's default time zone and
     * locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    public MyRouteAdater(Context context, List<GetMyListBean.PinchesBean> datas) {
        this.context = context;
        this.datas = datas;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.my_route_item, null);
            holder.myroute_time = (TextView) convertView.findViewById(R.id.myroute_time);
            holder.myroute_startaddress = (TextView) convertView.findViewById(R.id.myroute_startaddress);
            holder.myroute_endaddress = (TextView) convertView.findViewById(R.id.myroute_endaddress);
            holder.myroute_status = (TextView) convertView.findViewById(R.id.myroute_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // start_time is parsed to a long and multiplied by 1000 into milliseconds for Date, so
        // "60" becomes 60000; a null or non-numeric string throws NumberFormatException.
        holder.myroute_time.setText(sdf.format(new Date(Long.parseLong(datas.get(position).getStart_time())*1000)));
        holder.myroute_startaddress.setText(datas.get(position).getOrigin().getOrigin_building());
        holder.myroute_endaddress.setText(datas.get(position).getDestination().getDestination_building());
        return convertView;
    }

    class ViewHolder {
        TextView myroute_time, myroute_endaddress;
        TextView myroute_startaddress, myroute_status;
    }
}
