/*
 * Connects the password-change screen's layout views to its fields and click handler. bind looks
 * up each view by its resource id in the source, casts it to the field's declared type and stores
 * it on the target activity. For the four clickable views it also installs a listener that
 * forwards the click to the activity's single onClick method, which tells the buttons apart by
 * view id. unbind clears the same twelve fields so the activity stops referencing views from the
 * layout after unbinding.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.widget.ClearEditText;

public class UpdatePswAty$$ViewBinder<T extends UpdatePswAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast is done in turn, so a layout missing any of these ids fails during
   * binding, before the screen is used; the quoted text names the field and handler and is used
   * only in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is fetched into the shared local first so the same reference can both be assigned
    // to the field and receive a click listener when needed.
    view = finder.findRequiredView(source, R.id.updatepsw_oldpsw, "field 'updatepswOldpsw'");
    target.updatepswOldpsw = finder.castView(view, R.id.updatepsw_oldpsw, "field 'updatepswOldpsw'");
    view = finder.findRequiredView(source, R.id.updatepsw_oldpsw_commit, "field 'updatepswOldpswCommit' and method 'onClick'");
    target.updatepswOldpswCommit = finder.castView(view, R.id.updatepsw_oldpsw_commit, "field 'updatepswOldpswCommit'");
    // The debouncing listener drops a click that lands right after the previous one, so a quick
    // double tap on a submit button does not send the same request twice; doClick passes the view
    // on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updatepsw_oldpswll, "field 'updatepswOldpswll'");
    target.updatepswOldpswll = finder.castView(view, R.id.updatepsw_oldpswll, "field 'updatepswOldpswll'");
    view = finder.findRequiredView(source, R.id.updatepsw_newpsw, "field 'updatepswNewpsw'");
    target.updatepswNewpsw = finder.castView(view, R.id.updatepsw_newpsw, "field 'updatepswNewpsw'");
    view = finder.findRequiredView(source, R.id.updatepsw_renewpsw, "field 'updatepswRenewpsw'");
    target.updatepswRenewpsw = finder.castView(view, R.id.updatepsw_renewpsw, "field 'updatepswRenewpsw'");
    view = finder.findRequiredView(source, R.id.updatephone_password_commit, "field 'updatephonePasswordCommit' and method 'onClick'");
    target.updatephonePasswordCommit = finder.castView(view, R.id.updatephone_password_commit, "field 'updatephonePasswordCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updatepsw_newpswll, "field 'updatepswNewpswll'");
    target.updatepswNewpswll = finder.castView(view, R.id.updatepsw_newpswll, "field 'updatepswNewpswll'");
    view = finder.findRequiredView(source, R.id.updatepsw_phone, "field 'updatepswPhone'");
    target.updatepswPhone = finder.castView(view, R.id.updatepsw_phone, "field 'updatepswPhone'");
    view = finder.findRequiredView(source, R.id.updatepsw_phoneyzm, "field 'updatepswPhoneyzm'");
    target.updatepswPhoneyzm = finder.castView(view, R.id.updatepsw_phoneyzm, "field 'updatepswPhoneyzm'");
    view = finder.findRequiredView(source, R.id.updatepsw_phone_obtain, "field 'updatepswPhoneObtain' and method 'onClick'");
    target.updatepswPhoneObtain = finder.castView(view, R.id.updatepsw_phone_obtain, "field 'updatepswPhoneObtain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updatepsw_phone_commit, "field 'updatepswPhoneCommit' and method 'onClick'");
    target.updatepswPhoneCommit = finder.castView(view, R.id.updatepsw_phone_commit, "field 'updatepswPhoneCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updatepsw_phonell, "field 'updatepswPhonell'");
    target.updatepswPhonell = finder.castView(view, R.id.updatepsw_phonell, "field 'updatepswPhonell'");
  }

  /**
   * Only the field references are set to null; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.updatepswOldpsw = null;
    target.updatepswOldpswCommit = null;
    target.updatepswOldpswll = null;
    target.updatepswNewpsw = null;
    target.updatepswRenewpsw = null;
    target.updatephonePasswordCommit = null;
    target.updatepswNewpswll = null;
    target.updatepswPhone = null;
    target.updatepswPhoneyzm = null;
    target.updatepswPhoneObtain = null;
    target.updatepswPhoneCommit = null;
    target.updatepswPhonell = null;
  }
}
