package net.galtenex.kkkc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.util.PreferenceUtil;

/**
 * 选择城市. Opened by SelectAddressActivity without a result: the chosen city is written to the
 * "cityy" preference, which that screen reads in onResume. The cities are those of the map
 * stand-in's place list, in file order.
 */
public class SelectCityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        setTitle("选择城市", "", false, 0, null);
        initView();
    }

    @Override
    public void initView() {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (Places.Place place : Places.all()) {
            set.add(place.city);
        }
        final List<String> cities = new ArrayList<>(set);
        ListView listView = (ListView) findViewById(R.id.select_city_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferenceUtil.setEdit("cityy", cities.get(position), SelectCityActivity.this);
                finish();
            }
        });
    }

    @Override
    public void viewClick(View v) {

    }
}
