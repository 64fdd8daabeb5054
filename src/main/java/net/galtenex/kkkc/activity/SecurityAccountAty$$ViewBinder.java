/*
 * Wires the security account screen's views into the activity's fields and routes taps on the
 * phone row and password row to the activity's onClick. bind looks up each view by id, casts it
 * into its field, and attaches a click listener where one is needed. unbind clears the same three
 * fields.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;

public class SecurityAccountAty$$ViewBinder<T extends SecurityAccountAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The phone text view is only cast into its field and gets no click listener; it only displays
    // the number.
    view = finder.findRequiredView(source, R.id.security_account_phone, "field 'securityAccountPhone'");
    target.securityAccountPhone = finder.castView(view, R.id.security_account_phone, "field 'securityAccountPhone'");
    view = finder.findRequiredView(source, R.id.security_account_phonell, "field 'securityAccountPhonell' and method 'onClick'");
    target.securityAccountPhonell = finder.castView(view, R.id.security_account_phonell, "field 'securityAccountPhonell'");
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.security_account_password, "field 'securityAccountPassword' and method 'onClick'");
    target.securityAccountPassword = finder.castView(view, R.id.security_account_password, "field 'securityAccountPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulling the fields stops the activity from holding these views after they are unbound.
   */
  @Override public void unbind(T target) {
    target.securityAccountPhone = null;
    target.securityAccountPhonell = null;
    target.securityAccountPassword = null;
  }
}
