/*
 * Connects the four views CoinActivity marks with @Bind: bind looks each one up by resource id in
 * source and casts it to the field's type, using the quoted field name in the error if the view is
 * absent. unbind clears the same fields.
 */
package net.galtenex.kkkc.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class CoinActivity$$ViewBinder<T extends CoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.kaka_Long_Ride_LV, "field 'mRefreshListView'");
    target.mRefreshListView = finder.castView(view, R.id.kaka_Long_Ride_LV, "field 'mRefreshListView'");
    view = finder.findRequiredView(source, R.id.MDlayout, "field 'MDlayout'");
    target.MDlayout = finder.castView(view, R.id.MDlayout, "field 'MDlayout'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.layout_empty = finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
  }

  /**
   * Undoes bind by nulling each field it set, so the activity keeps no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.mRefreshListView = null;
    target.MDlayout = null;
    target.layout_empty = null;
  }
}
