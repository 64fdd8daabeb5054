/*
 * Wires UpdatePhone2Aty's six view fields to views in the given source and sends taps on its two
 * commit buttons to the activity's onClick(View). unbind nulls the same six fields, so the target
 * keeps no view references after it runs.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.widget.ClearEditText;

public class UpdatePhone2Aty$$ViewBinder<T extends UpdatePhone2Aty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so a layout lacking any of
    // these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.updatephone_phone, "field 'updatephonePhone'");
    // castView converts the found view to the field's declared type (ClearEditText here), and a
    // type mismatch fails naming the field.
    target.updatephonePhone = finder.castView(view, R.id.updatephone_phone, "field 'updatephonePhone'");
    view = finder.findRequiredView(source, R.id.updatephone_phone_commit, "field 'updatephonePhoneCommit' and method 'onClick'");
    target.updatephonePhoneCommit = finder.castView(view, R.id.updatephone_phone_commit, "field 'updatephonePhoneCommit'");
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through so the activity can tell the two buttons apart by
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.updatephone_phonell, "field 'updatephonePhonell'");
    target.updatephonePhonell = finder.castView(view, R.id.updatephone_phonell, "field 'updatephonePhonell'");
    view = finder.findRequiredView(source, R.id.updatephone_yzm, "field 'updatephoneYzm'");
    target.updatephoneYzm = finder.castView(view, R.id.updatephone_yzm, "field 'updatephoneYzm'");
    view = finder.findRequiredView(source, R.id.updatephone_password_commit, "field 'updatephonePasswordCommit' and method 'onClick'");
    target.updatephonePasswordCommit = finder.castView(view, R.id.updatephone_password_commit, "field 'updatephonePasswordCommit'");
    // The password commit gets the same kind of listener and also calls onClick, which switches on
    // the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.updatephone_passwordll, "field 'updatephonePasswordll'");
    target.updatephonePasswordll = finder.castView(view, R.id.updatephone_passwordll, "field 'updatephonePasswordll'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, in the same set.
    target.updatephonePhone = null;
    target.updatephonePhoneCommit = null;
    target.updatephonePhonell = null;
    target.updatephoneYzm = null;
    target.updatephonePasswordCommit = null;
    target.updatephonePasswordll = null;
  }
}
