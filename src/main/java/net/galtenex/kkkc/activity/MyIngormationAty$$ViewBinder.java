/*
 * Binds MyIngormationAty's views by id into its fields and routes clicks on the return button,
 * right title, avatar, sex label, password row and phone row to the activity's onClick. Each
 * lookup uses findRequiredView, which throws when the id is absent, and castView, which throws
 * when the view is not of the field's type. The password and phone rows get a listener but no
 * field. unbind sets the ten fields back to null so the activity drops its view references.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.widget.InterceptLinearLayout;

public class MyIngormationAty$$ViewBinder<T extends MyIngormationAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    // The debouncing listener ignores repeat clicks until the first one has been handled, so a
    // quick double tap runs onClick once. The clicked view is passed on so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click here reaches onClick, which saves only while this title reads 完成.
    view = finder.findRequiredView(source, R.id.rightTitle, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = finder.castView(view, R.id.rightTitle, "field 'rightTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_data_avator, "field 'personalDataAvator' and method 'onClick'");
    target.personalDataAvator = finder.castView(view, R.id.personal_data_avator, "field 'personalDataAvator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These layout rows and edit fields are bound as fields only and get no click listener here.
    view = finder.findRequiredView(source, R.id.personal_data_llavator, "field 'personalDataLlavator'");
    target.personalDataLlavator = finder.castView(view, R.id.personal_data_llavator, "field 'personalDataLlavator'");
    view = finder.findRequiredView(source, R.id.personal_data_rename, "field 'personalDataRename'");
    target.personalDataRename = finder.castView(view, R.id.personal_data_rename, "field 'personalDataRename'");
    view = finder.findRequiredView(source, R.id.personal_data_llrename, "field 'personalDataLlrename'");
    target.personalDataLlrename = finder.castView(view, R.id.personal_data_llrename, "field 'personalDataLlrename'");
    view = finder.findRequiredView(source, R.id.personal_data_age, "field 'personalDataAge'");
    target.personalDataAge = finder.castView(view, R.id.personal_data_age, "field 'personalDataAge'");
    view = finder.findRequiredView(source, R.id.personal_data_llage, "field 'personalDataLlage'");
    target.personalDataLlage = finder.castView(view, R.id.personal_data_llage, "field 'personalDataLlage'");
    view = finder.findRequiredView(source, R.id.personal_data_sex, "field 'personalDataSex' and method 'onClick'");
    target.personalDataSex = finder.castView(view, R.id.personal_data_sex, "field 'personalDataSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_data_llsex, "field 'personalDataLlsex'");
    target.personalDataLlsex = finder.castView(view, R.id.personal_data_llsex, "field 'personalDataLlsex'");
    // The description names only the method, because this row is bound just for its click and has
    // no field to fill.
    view = finder.findRequiredView(source, R.id.personal_data_modification_passwprd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_data_llphone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.ivReturn = null;
    target.rightTitle = null;
    target.personalDataAvator = null;
    target.personalDataLlavator = null;
    target.personalDataRename = null;
    target.personalDataLlrename = null;
    target.personalDataAge = null;
    target.personalDataLlage = null;
    target.personalDataSex = null;
    target.personalDataLlsex = null;
  }
}
