/*
 * Binds AMap PoiItem search results into RecyclerView rows through the shared base adapter, which
 * receives the list and the row layout id; convert writes each item's title into location_name_tv
 * and its snippet into location_address_tv.
 */
package net.galtenex.kkkc.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseRecyclerAdapter;
import net.galtenex.kkkc.base.RecyclerViewHolder;

public class SearchAddressAdapter extends BaseRecyclerAdapter<PoiItem> {
    public SearchAddressAdapter(Context context, List<PoiItem> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final PoiItem poiItem) {
        holder.setText(R.id.location_name_tv,poiItem.getTitle());
        holder.setText(R.id.location_address_tv,poiItem.getSnippet());
    }
}
