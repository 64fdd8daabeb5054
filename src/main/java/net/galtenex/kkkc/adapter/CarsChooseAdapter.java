/*
 * Shows a list of strings as text cells, with at most one position highlighted in orange on a
 * bg_rectangle_h2 background. addSelected clears the selection before adding, so only the newest
 * position stays selected. getView inflates a new view on each call and reads the selection each
 * time. Neither addSelected nor removeSelected redraws, so callers must call notifyDataSetChanged
 * afterwards.
 */
package net.galtenex.kkkc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.kkkc.R;

public class CarsChooseAdapter extends BaseAdapter{
	
	List<String> items;
	
	Context context;
	
	private List<Integer> seleteds;
	
	public CarsChooseAdapter(Context context,List<String> items){
		
		this.context = context;
		this.items = items;
		this.seleteds = new ArrayList<Integer>();
	}

	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	public void addSelected(int position) {
		seleteds.clear();
        seleteds.add(position);
    }

    /**
     * The parameter is an Integer, so remove(Object) deletes that value rather than the element at
     * that index.
     */
    public void removeSelected(Integer position) {
        if (seleteds.contains(position)) {
            seleteds.remove(position);
        }
    }

    public boolean isItemSelected(int position) {
        return seleteds.contains(position);
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// No convertView reuse, so each row is built from scratch and needs no reset of old state.
		View view=View.inflate(context, R.layout.mycar_licence_choose_item, null);
		TextView button=(TextView) view.findViewById(R.id.image);
		button.setText(items.get(position));
		// position is boxed to Integer so it matches the stored values.
		if (seleteds.contains( position)){

        	button.setBackgroundResource(R.drawable.bg_rectangle_h2);
        	button.setTextColor(Color.parseColor("#fb9659"));
        }else {

        	button.setBackgroundResource(R.drawable.bg_rectangle_h);
        	button.setTextColor(Color.parseColor("#333333"));
        }

		
		return view;
	}



	
}
