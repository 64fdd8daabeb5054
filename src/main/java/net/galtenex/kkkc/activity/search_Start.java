package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;

import net.galtenex.kkkc.util.PreferenceUtil;

/**
 * 搜索起点（旧版页面）：SelectAddressActivity 的关键字搜索，只是交还结果的方式不同。选中的地址以
 * RESULT_OK 和文本 start_Address 返回，坐标由调用方自己地理编码。
 */
public class search_Start extends SelectAddressActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SelectAddressActivity searches in the city of the "cityy" preference, so a given "city"
        // goes there first, as SfcPublishActivity does. Its "sfc" mode returns a tapped row.
        String city = getIntent().getStringExtra("city");
        if (city != null) {
            PreferenceUtil.setEdit("cityy", city, this);
        }
        getIntent().putExtra("type", "sfc");
        super.onCreate(savedInstanceState);
        // Back returns no address: the callers read one from every RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void setAddressResult(Intent intent) {
        setResult(RESULT_OK, new Intent().putExtra(resultKey(), intent.getStringExtra("address")));
    }

    /**
     * The extra that carries the chosen address text.
     */
    protected String resultKey() {
        return "start_Address";
    }
}
