package net.galtenex.kkkc.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 发布跨城路线：introduced_SameCity_Line 的跨城形式。同一布局和流程，只是 isSame 为 1，
 * 所以发布时 did 为 "2"，地址在全国范围内编码。
 */
public class introduced_DifferentCity_Line extends introduced_SameCity_Line {

    public introduced_DifferentCity_Line() {
        isSame = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the text beside iv_back in the layout's own bar, which has no id.
        ((TextView) ((ViewGroup) iv_back.getParent()).getChildAt(1)).setText("发布跨城路线");
    }
}
