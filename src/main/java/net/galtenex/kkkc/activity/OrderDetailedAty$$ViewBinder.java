/*
 * Binds the order-detail screen's widgets into OrderDetailedAty. bind looks up each required view
 * in source by its resource id, casts it to the field's type and stores it on the target. For the
 * back button, the right-hand text, the chat and phone icons and the up button it also installs a
 * click listener that forwards to target.onClick. unbind clears the same eighteen fields, so bind
 * must run before the activity reads any of them, and every id must exist in the inflated layout.
 */
package net.galtenex.kkkc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;

/**
 * Generic over T, so the same binder fills OrderDetailedAty and any subclass that inherits these
 * fields.
 */
public class OrderDetailedAty$$ViewBinder<T extends net.galtenex.kkkc.activity.OrderDetailedAty> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup; the cast result goes to the field, while the
   * listener is set on view, which is the same object.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so rapid repeated taps reach onClick once. All five listeners share the activity's
    // single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The display-only views get a field but no listener; each lookup differs only in id, field
    // and description.
    view = finder.findRequiredView(source, R.id.order_detailed_avator, "field 'orderDetailedAvator'");
    target.orderDetailedAvator = finder.castView(view, R.id.order_detailed_avator, "field 'orderDetailedAvator'");
    view = finder.findRequiredView(source, R.id.order_detailed_name, "field 'orderDetailedName'");
    target.orderDetailedName = finder.castView(view, R.id.order_detailed_name, "field 'orderDetailedName'");
    view = finder.findRequiredView(source, R.id.order_detailed_license, "field 'orderDetailedLicense'");
    target.orderDetailedLicense = finder.castView(view, R.id.order_detailed_license, "field 'orderDetailedLicense'");
    view = finder.findRequiredView(source, R.id.order_detailed_carname, "field 'orderDetailedCarname'");
    target.orderDetailedCarname = finder.castView(view, R.id.order_detailed_carname, "field 'orderDetailedCarname'");
    view = finder.findRequiredView(source, R.id.order_detailed_xin, "field 'orderDetailedXin'");
    target.orderDetailedXin = finder.castView(view, R.id.order_detailed_xin, "field 'orderDetailedXin'");
    view = finder.findRequiredView(source, R.id.order_detailed_parent, "field 'orderDetailedParent'");
    target.orderDetailedParent = finder.castView(view, R.id.order_detailed_parent, "field 'orderDetailedParent'");
    view = finder.findRequiredView(source, R.id.order_detailed_chat, "field 'orderDetailedChat' and method 'onClick'");
    target.orderDetailedChat = finder.castView(view, R.id.order_detailed_chat, "field 'orderDetailedChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detailed_phone, "field 'orderDetailedPhone' and method 'onClick'");
    target.orderDetailedPhone = finder.castView(view, R.id.order_detailed_phone, "field 'orderDetailedPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detailed_time, "field 'orderDetailedTime'");
    target.orderDetailedTime = finder.castView(view, R.id.order_detailed_time, "field 'orderDetailedTime'");
    view = finder.findRequiredView(source, R.id.order_detailed_pingnum, "field 'orderDetailedPingnum'");
    target.orderDetailedPingnum = finder.castView(view, R.id.order_detailed_pingnum, "field 'orderDetailedPingnum'");
    view = finder.findRequiredView(source, R.id.order_detailed_startaddress, "field 'orderDetailedStartaddress'");
    target.orderDetailedStartaddress = finder.castView(view, R.id.order_detailed_startaddress, "field 'orderDetailedStartaddress'");
    view = finder.findRequiredView(source, R.id.order_detailed_endaddress, "field 'orderDetailedEndaddress'");
    target.orderDetailedEndaddress = finder.castView(view, R.id.order_detailed_endaddress, "field 'orderDetailedEndaddress'");
    view = finder.findRequiredView(source, R.id.order_detailed_saveprice, "field 'orderDetailedSaveprice'");
    target.orderDetailedSaveprice = finder.castView(view, R.id.order_detailed_saveprice, "field 'orderDetailedSaveprice'");
    // orderDetailedMap is a MapView; binding only stores it, and the activity still forwards the
    // lifecycle calls to it.
    view = finder.findRequiredView(source, R.id.order_detailed_map, "field 'orderDetailedMap'");
    target.orderDetailedMap = finder.castView(view, R.id.order_detailed_map, "field 'orderDetailedMap'");
    view = finder.findRequiredView(source, R.id.up, "field 'up' and method 'onClick'");
    target.up = finder.castView(view, R.id.up, "field 'up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hahaha, "field 'hahaha'");
    target.hahaha = finder.castView(view, R.id.hahaha, "field 'hahaha'");
  }

  /**
   * Nulls each of the eighteen fields that bind set; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvRight = null;
    target.orderDetailedAvator = null;
    target.orderDetailedName = null;
    target.orderDetailedLicense = null;
    target.orderDetailedCarname = null;
    target.orderDetailedXin = null;
    target.orderDetailedParent = null;
    target.orderDetailedChat = null;
    target.orderDetailedPhone = null;
    target.orderDetailedTime = null;
    target.orderDetailedPingnum = null;
    target.orderDetailedStartaddress = null;
    target.orderDetailedEndaddress = null;
    target.orderDetailedSaveprice = null;
    target.orderDetailedMap = null;
    target.up = null;
    target.hahaha = null;
  }
}
