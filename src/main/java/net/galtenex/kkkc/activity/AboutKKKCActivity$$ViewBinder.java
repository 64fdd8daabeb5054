/*
 * Looks up the WebView and the customer-service button in AboutKKKCActivity's layout and stores
 * them in its fields, and unbind nulls both. No click listener is attached here, so the activity
 * wires the button's clicks itself.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class AboutKKKCActivity$$ViewBinder<T extends net.galtenex.kkkc.activity.AboutKKKCActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webvieww, "field 'webvieww'");
    target.webvieww = (WebView) finder.castView(view, R.id.webvieww, "field 'webvieww'");
    view = finder.findRequiredView(source, R.id.btn_kefu, "field 'btnKefu'");
    target.btnKefu = (Button) finder.castView(view, R.id.btn_kefu, "field 'btnKefu'");
  }

  @Override
  public void unbind(T target) {
    target.webvieww = null;
    target.btnKefu = null;
  }
}
