/*
 * Binds CommonPathAty's swipemenulistview field to the layout view with that id, and fails with
 * the field name in the message if the view is missing.
 */
package net.galtenex.kkkc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import net.galtenex.kkkc.R;

public class CommonPathAty$$ViewBinder<T extends net.galtenex.kkkc.activity.CommonPathAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
  }

  @Override public void unbind(T target) {
    // Only this field is reset, matching the single field that bind sets.
    target.swipemenulistview = null;
  }
}
