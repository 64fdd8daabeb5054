/*
 * Backs a list of strings shown one per row. The adapter reports the current list's size and items
 * and uses each position as the row id; each row is built from a layout whose TextView gets that
 * position's string. setData swaps in a new list and asks attached views to redraw.
 */
package net.galtenex.kkkc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.galtenex.kkkc.R;

public class EvaluateAdapter extends BaseAdapter {
    List<String> items;
    Context context;

    public EvaluateAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so a recycled convertView passed in is not reused.
        convertView = View.inflate(context, R.layout.mycar_licence_choose_item, null);
        TextView button = (TextView) convertView.findViewById(R.id.image);
        button.setText(items.get(position));
        return convertView;
    }
}
