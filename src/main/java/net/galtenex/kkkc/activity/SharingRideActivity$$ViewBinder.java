/*
 * Connects the twelve view fields of SharingRideActivity to the views carrying the same resource
 * ids as its @Bind annotations, and clears them again. bind looks up each view in source through
 * the Butter Knife Finder and casts it to the field's declared type, passing a field description
 * that the library uses in its error messages. unbind sets the same twelve fields back to null.
 * bind must run before any code reads these fields.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.util.ListViewForScrollView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SharingRideActivity$$ViewBinder<T extends net.galtenex.kkkc.activity.SharingRideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView fails when the id is absent from source, and
   * castView fails when the found view does not have the field's type. Both report the quoted
   * field description, so a layout that drops or retypes one of these ids fails here, during
   * binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_left_menu, "field 'titleBarLeftMenu'");
    target.titleBarLeftMenu = (ImageView) finder.castView(view, R.id.title_bar_left_menu, "field 'titleBarLeftMenu'");
    view = finder.findRequiredView(source, R.id.title_bar_right_menu, "field 'titleBarRightMenu'");
    target.titleBarRightMenu = (ImageView) finder.castView(view, R.id.title_bar_right_menu, "field 'titleBarRightMenu'");
    // Ids and field names differ in case (kaka_Long_Ride goes to kaka_long_ride). The mapping
    // follows the R.id constant, not any naming rule.
    view = finder.findRequiredView(source, R.id.kaka_Long_Ride, "field 'kaka_long_ride'");
    target.kaka_long_ride = (ImageView) finder.castView(view, R.id.kaka_Long_Ride, "field 'kaka_long_ride'");
    view = finder.findRequiredView(source, R.id.kaka_Passage_Line, "field 'kaka_passage_line'");
    target.kaka_passage_line = (ImageView) finder.castView(view, R.id.kaka_Passage_Line, "field 'kaka_passage_line'");
    view = finder.findRequiredView(source, R.id.kaka_Same_City, "field 'kaka_same_city'");
    target.kaka_same_city = (ImageView) finder.castView(view, R.id.kaka_Same_City, "field 'kaka_same_city'");
    view = finder.findRequiredView(source, R.id.kaka_Passage_Circuit, "field 'kaka_passage_circuit'");
    target.kaka_passage_circuit = (ImageView) finder.castView(view, R.id.kaka_Passage_Circuit, "field 'kaka_passage_circuit'");
    view = finder.findRequiredView(source, R.id.kaka_Neiborhord, "field 'kaka_neiborhord'");
    target.kaka_neiborhord = (ImageView) finder.castView(view, R.id.kaka_Neiborhord, "field 'kaka_neiborhord'");
    view = finder.findRequiredView(source, R.id.introduce_Same_City_Line, "field 'introduce_same_city_line'");
    target.introduce_same_city_line = (TextView) finder.castView(view, R.id.introduce_Same_City_Line, "field 'introduce_same_city_line'");
    view = finder.findRequiredView(source, R.id.introduce_Different_City_Line, "field 'introduce_different_city_line'");
    target.introduce_different_city_line = (TextView) finder.castView(view, R.id.introduce_Different_City_Line, "field 'introduce_different_city_line'");
    // The list id is cast to the custom ListViewForScrollView type, so the layout must declare
    // that class for the cast to pass.
    view = finder.findRequiredView(source, R.id.ride_Sharing_LV, "field 'mRefreshListView'");
    target.mRefreshListView = (ListViewForScrollView) finder.castView(view, R.id.ride_Sharing_LV, "field 'mRefreshListView'");
    view = finder.findRequiredView(source, R.id.MDlayout, "field 'MDlayout'");
    target.MDlayout = (MaterialRefreshLayout) finder.castView(view, R.id.MDlayout, "field 'MDlayout'");
    view = finder.findRequiredView(source, R.id.ride_Sharing_SV, "field 'ride_Sharing_SV'");
    target.ride_Sharing_SV = (ScrollView) finder.castView(view, R.id.ride_Sharing_SV, "field 'ride_Sharing_SV'");
  }

  /**
   * Nulls each field that bind set, in the same order, so the activity stops holding those views.
   * Listeners the activity attached itself are left as they are.
   */
  @Override public void unbind(T target) {
    target.titleBarLeftMenu = null;
    target.titleBarRightMenu = null;
    target.kaka_long_ride = null;
    target.kaka_passage_line = null;
    target.kaka_same_city = null;
    target.kaka_passage_circuit = null;
    target.kaka_neiborhord = null;
    target.introduce_same_city_line = null;
    target.introduce_different_city_line = null;
    target.mRefreshListView = null;
    target.MDlayout = null;
    target.ride_Sharing_SV = null;
  }
}
