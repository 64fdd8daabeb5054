/*
 * Connects the driver list screen's two view fields to their layout widgets by id, casting each to
 * its field type in bind. unbind sets both fields back to null.
 */
package net.galtenex.kkkc.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class DriverInviteAty$$ViewBinder<T extends net.galtenex.kkkc.activity.DriverInviteAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_listview_lst, "field 'activityListviewLst'");
    target.activityListviewLst = finder.castView(view, R.id.activity_listview_lst, "field 'activityListviewLst'");
    view = finder.findRequiredView(source, R.id.tttt, "field 'tttt'");
    target.tttt = finder.castView(view, R.id.tttt, "field 'tttt'");
  }

  @Override
  public void unbind(T target) {
    target.activityListviewLst = null;
    target.tttt = null;
  }
}
