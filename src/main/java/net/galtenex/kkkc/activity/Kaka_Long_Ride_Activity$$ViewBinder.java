/*
 * Fills the long-ride activity's four view fields from a layout and clears them again. The finder
 * looks up each id, requires that the view exists and casts it to the field's type. The target's
 * layout must already contain all four ids when bind runs. unbind nulls the same fields so the
 * views are no longer held.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.util.ListViewForScrollView;

public class Kaka_Long_Ride_Activity$$ViewBinder<T extends net.galtenex.kkkc.activity.Kaka_Long_Ride_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kaka_Long_Ride_LV, "field 'mRefreshListView'");
    target.mRefreshListView = (ListViewForScrollView) finder.castView(view, R.id.kaka_Long_Ride_LV, "field 'mRefreshListView'");
    view = finder.findRequiredView(source, R.id.MDlayout, "field 'MDlayout'");
    target.MDlayout = (MaterialRefreshLayout) finder.castView(view, R.id.MDlayout, "field 'MDlayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.layout_empty = (RelativeLayout) finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
  }

  /**
   * Each field is null after this, so the target must not touch these views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mRefreshListView = null;
    target.MDlayout = null;
    target.iv_back = null;
    target.layout_empty = null;
  }
}
