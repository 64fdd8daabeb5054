/*
 * Binds the about screen's two views onto its fields. bind looks up each view by its id in the
 * source and casts it to the field's type. unbind sets both fields back to null so the views can
 * be released.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class AboutKaKaCarActivity$$ViewBinder<T extends net.galtenex.kkkc.activity.AboutKaKaCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreement_tv, "field 'agreement_tv'");
    target.agreement_tv = finder.castView(view, R.id.agreement_tv, "field 'agreement_tv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind(T target) {
    target.agreement_tv = null;
    target.iv_back = null;
  }
}
