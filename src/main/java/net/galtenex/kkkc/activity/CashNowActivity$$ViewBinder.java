/*
 * Fills CashNowActivity's four @Bind fields (the back button, the two payout rows and the amount
 * input) from the source view; unbind nulls the same four fields.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class CashNowActivity$$ViewBinder<T extends CashNowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.aliPayLL, "field 'aliPayLL'");
    target.aliPayLL = finder.castView(view, R.id.aliPayLL, "field 'aliPayLL'");
    view = finder.findRequiredView(source, R.id.wxPayLL, "field 'wxPayLL'");
    target.wxPayLL = finder.castView(view, R.id.wxPayLL, "field 'wxPayLL'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    // castView casts to the field's declared type, so the money id must name an EditText in the
    // layout.
    target.money = finder.castView(view, R.id.money, "field 'money'");
  }

  /**
   * Clearing the fields drops the activity's references to these views once unbinding is
   * requested.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.aliPayLL = null;
    target.wxPayLL = null;
    target.money = null;
  }
}
