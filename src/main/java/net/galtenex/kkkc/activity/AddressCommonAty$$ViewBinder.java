/*
 * Wires the common-address screen's views: it fills four fields from the layout and routes taps on
 * the home and company rows to the target's onClick, which is how that method receives clicks at
 * all.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;

public class AddressCommonAty$$ViewBinder<T extends net.galtenex.kkkc.activity.AddressCommonAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_address_home, "field 'commonAddressHome'");
    target.commonAddressHome = finder.castView(view, R.id.common_address_home, "field 'commonAddressHome'");
    view = finder.findRequiredView(source, R.id.common_home, "field 'commonHome' and method 'onClick'");
    target.commonHome = finder.castView(view, R.id.common_home, "field 'commonHome'");
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a double tap starts only one address picker; the tapped row is passed on, so onClick
    // can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.common_address_company, "field 'commonAddressCompany'");
    target.commonAddressCompany = finder.castView(view, R.id.common_address_company, "field 'commonAddressCompany'");
    view = finder.findRequiredView(source, R.id.common_company, "field 'commonCompany' and method 'onClick'");
    target.commonCompany = finder.castView(view, R.id.common_company, "field 'commonCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only clears the fields; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.commonAddressHome = null;
    target.commonHome = null;
    target.commonAddressCompany = null;
    target.commonCompany = null;
  }
}
