package net.galtenex.kkkc.presenter;

import android.content.Context;

/**
 * Divider between RecyclerView items: the support library's decoration, which draws the theme's
 * android:listDivider after each item. orientation is LinearLayoutManager.VERTICAL (lines below
 * items) or HORIZONTAL (lines beside them).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
