package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the map vendor's keyword search web service, working on the place list (Places)
 * instead: the places whose name or address contains the keyword, in file order, limited to the
 * query's city when one is given, and cut into pages of the query's page size (page numbers
 * count from 0). The answer comes once, later, on the main looper, with code 1000
 * (AMapException.CODE_AMAP_SUCCESS) and a possibly empty list, or 1901 when the keyword is empty.
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result;
        final int code;
        String key = query == null || query.query == null ? "" : query.query.trim();
        if (key.isEmpty()) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            List<PoiItem> matches = new ArrayList<>();
            for (Places.Place place : Places.inCity(query.city)) {
                if (place.name.contains(key) || place.address.contains(key)) {
                    matches.add(place.toPoiItem());
                }
            }
            int from = Math.min(matches.size(), query.pageNum * query.pageSize);
            int to = Math.min(matches.size(), from + query.pageSize);
            result = new PoiResult(query, new ArrayList<>(matches.subList(from, to)));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    /**
     * A keyword search: keyword, category (not used: the place list has none) and city (null or
     * empty for all cities). Pages are 20 places long unless set otherwise.
     */
    public static class Query {
        final String query;
        final String city;
        int pageSize = 20;
        int pageNum = 0;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }
    }

    /**
     * Receives the answers, on the main thread. Only onPoiSearched is called: searching for one
     * place by its id is not offered.
     */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
