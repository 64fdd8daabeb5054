/*
 * Looks up each of the twelve view fields of a Kaka_Long_Ride_Detail by resource id, casts it to
 * the field's declared type and assigns it, then clears the same fields on unbind. bind runs the
 * finder once per field in a fixed order, and findRequiredView fails instead of returning null
 * when the id is absent from the inflated layout, so a view removed from the layout is reported as
 * soon as binding runs. unbind nulls every field so the activity no longer holds its views.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.util.CircleImageView;

/**
 * The type parameter lets any subclass of the activity use this binder; the bound fields must be
 * package-visible, not private, because they are assigned directly.
 */
public class Kaka_Long_Ride_Detail$$ViewBinder<T extends Kaka_Long_Ride_Detail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup; each field is found and then cast, and the quoted
    // description names the field in the error if either step fails.
    view = finder.findRequiredView(source, R.id.request_tv, "field 'request_tv'");
    target.request_tv = finder.castView(view, R.id.request_tv, "field 'request_tv'");
    view = finder.findRequiredView(source, R.id.circle_ImageView, "field 'circle_ImageView'");
    target.circle_ImageView = finder.castView(view, R.id.circle_ImageView, "field 'circle_ImageView'");
    view = finder.findRequiredView(source, R.id.detailname, "field 'detailname'");
    target.detailname = finder.castView(view, R.id.detailname, "field 'detailname'");
    view = finder.findRequiredView(source, R.id.car_Number, "field 'car_Number'");
    target.car_Number = finder.castView(view, R.id.car_Number, "field 'car_Number'");
    view = finder.findRequiredView(source, R.id.sharing_Ride_Activity_Date, "field 'sharing_Ride_Activity_Date'");
    target.sharing_Ride_Activity_Date = finder.castView(view, R.id.sharing_Ride_Activity_Date, "field 'sharing_Ride_Activity_Date'");
    view = finder.findRequiredView(source, R.id.sharing_Ride_Activity_Number, "field 'sharing_Ride_Activity_Number'");
    target.sharing_Ride_Activity_Number = finder.castView(view, R.id.sharing_Ride_Activity_Number, "field 'sharing_Ride_Activity_Number'");
    view = finder.findRequiredView(source, R.id.sharing_Ride_Activity_Address_Start, "field 'sharing_Ride_Activity_Address_Start'");
    target.sharing_Ride_Activity_Address_Start = finder.castView(view, R.id.sharing_Ride_Activity_Address_Start, "field 'sharing_Ride_Activity_Address_Start'");
    view = finder.findRequiredView(source, R.id.sharing_Ride_Activity_Address_End, "field 'sharing_Ride_Activity_Address_End'");
    target.sharing_Ride_Activity_Address_End = finder.castView(view, R.id.sharing_Ride_Activity_Address_End, "field 'sharing_Ride_Activity_Address_End'");
    view = finder.findRequiredView(source, R.id.send_phone, "field 'send_phone'");
    target.send_phone = finder.castView(view, R.id.send_phone, "field 'send_phone'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.bottom_LL, "field 'bottom_LL'");
    target.bottom_LL = finder.castView(view, R.id.bottom_LL, "field 'bottom_LL'");
    view = finder.findRequiredView(source, R.id.ride_detail_RL, "field 'ride_detail_RL'");
    target.ride_detail_RL = finder.castView(view, R.id.ride_detail_RL, "field 'ride_detail_RL'");
  }

  @Override
  public void unbind(T target) {
    // Must list the same fields as bind; a field added to bind but left out here would keep its
    // view after unbind.
    target.request_tv = null;
    target.circle_ImageView = null;
    target.detailname = null;
    target.car_Number = null;
    target.sharing_Ride_Activity_Date = null;
    target.sharing_Ride_Activity_Number = null;
    target.sharing_Ride_Activity_Address_Start = null;
    target.sharing_Ride_Activity_Address_End = null;
    target.send_phone = null;
    target.iv_back = null;
    target.bottom_LL = null;
    target.ride_detail_RL = null;
  }
}
