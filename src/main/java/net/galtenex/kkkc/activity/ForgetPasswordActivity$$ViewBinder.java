/*
 * Binds the forgot-password screen's seven widgets to the activity's fields for Butter Knife. bind
 * looks up each view by resource id in the given source and stores it on the target, and unbind
 * clears the same seven fields. bind must run before the activity touches any of those fields, and
 * after unbind they are null again.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.widget.ClearEditText;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so binding fails if the layout lacks any of these ids, and
   * the quoted field description names the missing field in that failure. castView then converts
   * the View to the field's declared type, ClearEditText or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_phone, "field 'forgetPhone'");
    target.forgetPhone = finder.castView(view, R.id.forget_phone, "field 'forgetPhone'");
    view = finder.findRequiredView(source, R.id.forget_verification, "field 'forgetVerification'");
    target.forgetVerification = finder.castView(view, R.id.forget_verification, "field 'forgetVerification'");
    view = finder.findRequiredView(source, R.id.forget_obtain, "field 'forgetObtain'");
    target.forgetObtain = finder.castView(view, R.id.forget_obtain, "field 'forgetObtain'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view = finder.findRequiredView(source, R.id.forget_commit, "field 'forgetCommit'");
    target.forgetCommit = finder.castView(view, R.id.forget_commit, "field 'forgetCommit'");
    view = finder.findRequiredView(source, R.id.userforget_protocol, "field 'userforgetProtocol'");
    target.userforgetProtocol = finder.castView(view, R.id.userforget_protocol, "field 'userforgetProtocol'");
    view = finder.findRequiredView(source, R.id.userforget_login, "field 'userforgetLogin'");
    target.userforgetLogin = finder.castView(view, R.id.userforget_login, "field 'userforgetLogin'");
  }

  /**
   * Clears exactly the fields bind set, so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.forgetPhone = null;
    target.forgetVerification = null;
    target.forgetObtain = null;
    target.forgetPassword = null;
    target.forgetCommit = null;
    target.userforgetProtocol = null;
    target.userforgetLogin = null;
  }
}
