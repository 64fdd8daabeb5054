/*
 * Connects each view field of the driver profile screen to its widget in the inflated layout. bind
 * looks up every id in the source with a required lookup and casts the found view to the field's
 * declared type. unbind sets the same fields back to null. bind must run after the layout is in
 * place, because a required lookup fails when the id is absent. The label passed with each call
 * names the field in any error the finder raises.
 */
package net.galtenex.kkkc.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it. The binder writes
 * straight into the target's package-visible fields.
 */
public class DriverInfomationAty$$ViewBinder<T extends net.galtenex.kkkc.activity.DriverInfomationAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls follows one pattern: a required lookup by id, then a cast under the same
    // id and label. A missing or wrongly typed view is therefore reported with the field's name.
    view = finder.findRequiredView(source, R.id.gv_mycars_licence_grid, "field 'gvMycarsLicenceGrid'");
    target.gvMycarsLicenceGrid = finder.castView(view, R.id.gv_mycars_licence_grid, "field 'gvMycarsLicenceGrid'");
    view = finder.findRequiredView(source, R.id.driver_avator, "field 'driverAvator'");
    target.driverAvator = finder.castView(view, R.id.driver_avator, "field 'driverAvator'");
    view = finder.findRequiredView(source, R.id.driver_gender, "field 'driverGender'");
    target.driverGender = finder.castView(view, R.id.driver_gender, "field 'driverGender'");
    view = finder.findRequiredView(source, R.id.driver_nameAndage, "field 'driverNameAndage'");
    target.driverNameAndage = finder.castView(view, R.id.driver_nameAndage, "field 'driverNameAndage'");
    view = finder.findRequiredView(source, R.id.driver_synopsis, "field 'driverSynopsis'");
    target.driverSynopsis = finder.castView(view, R.id.driver_synopsis, "field 'driverSynopsis'");
    view = finder.findRequiredView(source, R.id.driver_attention, "field 'driverAttention'");
    target.driverAttention = finder.castView(view, R.id.driver_attention, "field 'driverAttention'");
    view = finder.findRequiredView(source, R.id.driver_cartype, "field 'driverCartype'");
    target.driverCartype = finder.castView(view, R.id.driver_cartype, "field 'driverCartype'");
    view = finder.findRequiredView(source, R.id.driver_tripnum, "field 'driverTripnum'");
    target.driverTripnum = finder.castView(view, R.id.driver_tripnum, "field 'driverTripnum'");
    view = finder.findRequiredView(source, R.id.driver_contribution, "field 'driverContribution'");
    target.driverContribution = finder.castView(view, R.id.driver_contribution, "field 'driverContribution'");
    view = finder.findRequiredView(source, R.id.driver_credit, "field 'driverCredit'");
    target.driverCredit = finder.castView(view, R.id.driver_credit, "field 'driverCredit'");
    view = finder.findRequiredView(source, R.id.driver_mileage, "field 'driverMileage'");
    target.driverMileage = finder.castView(view, R.id.driver_mileage, "field 'driverMileage'");
    view = finder.findRequiredView(source, R.id.river_xin, "field 'riverXin'");
    target.riverXin = finder.castView(view, R.id.river_xin, "field 'riverXin'");
    view = finder.findRequiredView(source, R.id.attontioninfo, "field 'attontioninfo'");
    target.attontioninfo = finder.castView(view, R.id.attontioninfo, "field 'attontioninfo'");
  }

  @Override
  public void unbind(T target) {
    // Exactly the thirteen fields bound above are cleared, so the target holds no views from a
    // layout that is gone. Any code touching these fields after unbind sees null.
    target.gvMycarsLicenceGrid = null;
    target.driverAvator = null;
    target.driverGender = null;
    target.driverNameAndage = null;
    target.driverSynopsis = null;
    target.driverAttention = null;
    target.driverCartype = null;
    target.driverTripnum = null;
    target.driverContribution = null;
    target.driverCredit = null;
    target.driverMileage = null;
    target.riverXin = null;
    target.attontioninfo = null;
  }
}
