/*
 * Binds three views of the same-city activity: bind looks each one up by resource id in the given
 * source and stores it in the activity's matching field, and unbind sets those fields back to null
 * so the activity stops holding the views.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;

import net.galtenex.kkkc.R;

public class kaka_Same_City_Activity$$ViewBinder<T extends net.galtenex.kkkc.activity.kaka_Same_City_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id, failing with the quoted field description if the
   * layout lacks it, then casts it to the field's declared type.
   */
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
