/*
 * Binds three required views from the screen's layout into a kaka_Neiborhord_Activity. bind looks
 * each one up by id in source, casts it to the field's type and assigns it. unbind clears the same
 * three fields.
 */
package net.galtenex.kkkc.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class kaka_Neiborhord_Activity$$ViewBinder<T extends kaka_Neiborhord_Activity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.MDlayout, "field 'MDlayout'");
    target.MDlayout = finder.castView(view, R.id.MDlayout, "field 'MDlayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.layout_empty = finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
  }

  @Override public void unbind(T target) {
    target.MDlayout = null;
    target.iv_back = null;
    target.layout_empty = null;
  }
}
