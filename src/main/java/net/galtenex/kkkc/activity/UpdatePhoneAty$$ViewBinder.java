/*
 * Binds UpdatePhoneAty's two TextView fields to the source views and sends debounced taps on the
 * commit view to the no-argument onClick. unbind nulls both fields.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;

public class UpdatePhoneAty$$ViewBinder<T extends UpdatePhoneAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.updatephone_phone, "field 'updatephonePhone'");
    target.updatephonePhone = finder.castView(view, R.id.updatephone_phone, "field 'updatephonePhone'");
    // Because the description names both the field and the method, a missing view reports both.
    view = finder.findRequiredView(source, R.id.updatephone_commit, "field 'updatephoneCommit' and method 'onClick'");
    target.updatephoneCommit = finder.castView(view, R.id.updatephone_commit, "field 'updatephoneCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // onClick takes no view because only this one button is routed to it.
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.updatephonePhone = null;
    target.updatephoneCommit = null;
  }
}
