/*
 * Connects AboutActivity's five row layouts to its fields and sends every row's click to the
 * activity's single onClick handler. bind must run before the fields are read, and unbind clears
 * them so the activity no longer holds the views.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;

public class AboutActivity$$ViewBinder<T extends net.galtenex.kkkc.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each block finds a view by id, casts it into its field
    // and then attaches a listener to that same view.
    View view;
    // findRequiredView throws instead of returning null when the layout lacks this id, and the
    // description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onClick'");
    target.layoutAbout = (LinearLayout) finder.castView(view, R.id.layout_about, "field 'layoutAbout'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bitcar, "field 'layoutBitcar' and method 'onClick'");
    target.layoutBitcar = (LinearLayout) finder.castView(view, R.id.layout_bitcar, "field 'layoutBitcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu' and method 'onClick'");
    target.layoutMenu = (LinearLayout) finder.castView(view, R.id.layout_menu, "field 'layoutMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_feedback, "field 'layoutFeedback' and method 'onClick'");
    target.layoutFeedback = (LinearLayout) finder.castView(view, R.id.layout_feedback, "field 'layoutFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_version, "field 'layoutVersion' and method 'onClick'");
    target.layoutVersion = (LinearLayout) finder.castView(view, R.id.layout_version, "field 'layoutVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutAbout = null;
    target.layoutBitcar = null;
    target.layoutMenu = null;
    target.layoutFeedback = null;
    target.layoutVersion = null;
  }
}
