/*
 * Wires the six views of a DifferentCitiesAty screen into the activity's fields and releases them
 * again. bind fills each field from the inflated layout, and unbind clears the same fields so the
 * activity no longer holds the views. The ids and field names here match the @Bind annotations on
 * the activity, so renaming one side means changing both.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.galtenex.kkkc.R;

public class DifferentCitiesAty$$ViewBinder<T extends net.galtenex.kkkc.activity.DifferentCitiesAty> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView looks the view up in source and fails with the quoted field
   * description if it is absent. castView then converts the view to the field's declared type
   * before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.different_city_drivernum, "field 'differentCityDrivernum'");
    target.differentCityDrivernum = finder.castView(view, R.id.different_city_drivernum, "field 'differentCityDrivernum'");
    view = finder.findRequiredView(source, R.id.different_city_destination, "field 'differentCityDestination'");
    target.differentCityDestination = finder.castView(view, R.id.different_city_destination, "field 'differentCityDestination'");
    view = finder.findRequiredView(source, R.id.different_city_sort, "field 'differentCitySort'");
    target.differentCitySort = finder.castView(view, R.id.different_city_sort, "field 'differentCitySort'");
    view = finder.findRequiredView(source, R.id.activity_listview_lst, "field 'activityListviewLst'");
    target.activityListviewLst = finder.castView(view, R.id.activity_listview_lst, "field 'activityListviewLst'");
    view = finder.findRequiredView(source, R.id.tttt, "field 'tttt'");
    target.tttt = finder.castView(view, R.id.tttt, "field 'tttt'");
    view = finder.findRequiredView(source, R.id.different, "field 'different'");
    target.different = finder.castView(view, R.id.different, "field 'different'");
  }

  /**
   * Sets every field that bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.differentCityDrivernum = null;
    target.differentCityDestination = null;
    target.differentCitySort = null;
    target.activityListviewLst = null;
    target.tttt = null;
    target.different = null;
  }
}
