/*
 * Binds the seven views of the second registration step into the target activity and routes clicks
 * on four of them to its onClick method. Each view is looked up with findRequiredView, so an id
 * absent from the layout stops binding with the quoted description. castView checks each view
 * against the field's type. unbind clears the same seven fields.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.widget.ClearEditText;

public class Register2Activity$$ViewBinder<T extends net.galtenex.kkkc.activity.Register2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userregister_nickname, "field 'userregisterNickname'");
    target.userregisterNickname = finder.<ClearEditText>castView(view, R.id.userregister_nickname, "field 'userregisterNickname'");
    view = finder.findRequiredView(source, R.id.userregister_realname, "field 'userregisterRealname'");
    target.userregisterRealname = finder.<ClearEditText>castView(view, R.id.userregister_realname, "field 'userregisterRealname'");
    view = finder.findRequiredView(source, R.id.userregister_identity, "field 'userregisterIdentity'");
    target.userregisterIdentity = finder.<ClearEditText>castView(view, R.id.userregister_identity, "field 'userregisterIdentity'");
    view = finder.findRequiredView(source, R.id.userregister_protocol, "field 'userregisterProtocol' and method 'onClick'");
    target.userregisterProtocol = finder.<ImageView>castView(view, R.id.userregister_protocol, "field 'userregisterProtocol'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // reset, so a rapid double tap on the icon does not toggle the agreement twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement link, commit button and login link below use the same wrapper. All four pass
    // the clicked view, so onClick tells them apart by id.
    view = finder.findRequiredView(source, R.id.userregister_check, "field 'userregisterCheck' and method 'onClick'");
    target.userregisterCheck = finder.<TextView>castView(view, R.id.userregister_check, "field 'userregisterCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing here keeps a fast double tap on commit from starting two registration requests at
    // once.
    view = finder.findRequiredView(source, R.id.userregister_commit, "field 'userregisterCommit' and method 'onClick'");
    target.userregisterCommit = finder.<TextView>castView(view, R.id.userregister_commit, "field 'userregisterCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userregister_login, "field 'userregisterLogin' and method 'onClick'");
    target.userregisterLogin = finder.<TextView>castView(view, R.id.userregister_login, "field 'userregisterLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.userregisterNickname = null;
    target.userregisterRealname = null;
    target.userregisterIdentity = null;
    target.userregisterProtocol = null;
    target.userregisterCheck = null;
    target.userregisterCommit = null;
    target.userregisterLogin = null;
  }
}
