/*
 * Looks up the three views that BindWeiXinActivity marks with @Bind in the given source and stores
 * them in its fields; unbind sets those same fields back to null.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class BindWeiXinActivity$$ViewBinder<T extends BindWeiXinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field name, when the id is absent, so the inflated
    // layout must contain each of these ids.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
    view = finder.findRequiredView(source, R.id.bind, "field 'bind'");
    target.bind = finder.castView(view, R.id.bind, "field 'bind'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.edittext = null;
    target.bind = null;
  }
}
