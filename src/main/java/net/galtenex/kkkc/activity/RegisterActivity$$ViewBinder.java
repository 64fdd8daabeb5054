/*
 * Binds the six views of the first registration step into the target activity by resource id and
 * clears them on unbind. Unlike the second step's binder it attaches no listeners; the activity
 * sets its own click handlers after binding. Each lookup goes through findRequiredView, so an id
 * missing from the layout stops binding with the quoted description.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.widget.ClearEditText;

public class RegisterActivity$$ViewBinder<T extends net.galtenex.kkkc.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userregister_phone, "field 'userregisterPhone'");
    target.userregisterPhone = finder.<ClearEditText>castView(view, R.id.userregister_phone, "field 'userregisterPhone'");
    view = finder.findRequiredView(source, R.id.userregister_verification, "field 'userregisterVerification'");
    target.userregisterVerification = finder.<ClearEditText>castView(view, R.id.userregister_verification, "field 'userregisterVerification'");
    // A TextView that acts as the code-request button; the activity's countdown changes its text,
    // colour and enabled state.
    view = finder.findRequiredView(source, R.id.userregister_obtain, "field 'userregisterObtain'");
    target.userregisterObtain = finder.<TextView>castView(view, R.id.userregister_obtain, "field 'userregisterObtain'");
    view = finder.findRequiredView(source, R.id.userregister_password, "field 'userregisterPassword'");
    target.userregisterPassword = finder.<ClearEditText>castView(view, R.id.userregister_password, "field 'userregisterPassword'");
    view = finder.findRequiredView(source, R.id.userregister_commit, "field 'userregisterCommit'");
    target.userregisterCommit = finder.<TextView>castView(view, R.id.userregister_commit, "field 'userregisterCommit'");
    view = finder.findRequiredView(source, R.id.userregister_login, "field 'userregisterLogin'");
    target.userregisterLogin = finder.<TextView>castView(view, R.id.userregister_login, "field 'userregisterLogin'");
  }

  /**
   * Clearing the fields leaves any listeners the activity set on these views in place.
   */
  @Override public void unbind(T target) {
    target.userregisterPhone = null;
    target.userregisterVerification = null;
    target.userregisterObtain = null;
    target.userregisterPassword = null;
    target.userregisterCommit = null;
    target.userregisterLogin = null;
  }
}
