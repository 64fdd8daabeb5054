/*
 * Binds ChangePwdActivity's three password inputs and its commit control from the source view, and
 * routes clicks on commit to the activity's no-argument onClick. unbind nulls the four fields but
 * does not remove the click listener from the view.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.widget.ClearEditText;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.changepwd_oldpassword, "field 'changepwdOldpassword'");
    target.changepwdOldpassword = finder.castView(view, R.id.changepwd_oldpassword, "field 'changepwdOldpassword'");
    view = finder.findRequiredView(source, R.id.changepwd_newpassword, "field 'changepwdNewpassword'");
    target.changepwdNewpassword = finder.castView(view, R.id.changepwd_newpassword, "field 'changepwdNewpassword'");
    view = finder.findRequiredView(source, R.id.changepwd_renewpassword, "field 'changepwdRenewpassword'");
    target.changepwdRenewpassword = finder.castView(view, R.id.changepwd_renewpassword, "field 'changepwdRenewpassword'");
    // The description names both the field and the method because one view serves both bindings;
    // the text appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.changepwd_commit, "field 'changepwdCommit' and method 'onClick'");
    target.changepwdCommit = finder.castView(view, R.id.changepwd_commit, "field 'changepwdCommit'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view
    // enables it again, so a fast double tap on commit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.changepwdOldpassword = null;
    target.changepwdNewpassword = null;
    target.changepwdRenewpassword = null;
    target.changepwdCommit = null;
  }
}
