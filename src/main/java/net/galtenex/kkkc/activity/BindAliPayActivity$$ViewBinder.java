/*
 * Binds the bind-account screen's back image, text input and bind button onto their fields by id,
 * casting each to the field's type; unbind nulls all three, and click handling is set up by the
 * activity itself rather than here.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class BindAliPayActivity$$ViewBinder<T extends net.galtenex.kkkc.activity.BindAliPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
    view = finder.findRequiredView(source, R.id.bind, "field 'bind'");
    target.bind = finder.castView(view, R.id.bind, "field 'bind'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.edittext = null;
    target.bind = null;
  }
}
