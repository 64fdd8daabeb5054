/*
 * Binds FeedbackActivity's three view fields. bind looks up each id in the source through the
 * Finder, which fails and names the field when an id is missing or has the wrong type. unbind
 * resets the same fields to null.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class FeedbackActivity$$ViewBinder<T extends net.galtenex.kkkc.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_edittext, "field 'feedbackEdittext'");
    target.feedbackEdittext = finder.castView(view, R.id.feedback_edittext, "field 'feedbackEdittext'");
    view = finder.findRequiredView(source, R.id.feedback_button, "field 'feedbackButton'");
    target.feedbackButton = finder.castView(view, R.id.feedback_button, "field 'feedbackButton'");
    view = finder.findRequiredView(source, R.id.feedback_phone, "field 'feedbackPhone'");
    target.feedbackPhone = finder.castView(view, R.id.feedback_phone, "field 'feedbackPhone'");
  }

  @Override public void unbind(T target) {
    target.feedbackEdittext = null;
    target.feedbackButton = null;
    target.feedbackPhone = null;
  }
}
