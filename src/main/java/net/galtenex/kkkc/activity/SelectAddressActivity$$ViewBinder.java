/*
 * Connects a SelectAddressActivity to its seven views: bind looks each one up by resource id in
 * the source and stores it in the matching field of the target, and unbind sets those same fields
 * back to null.
 */
package net.galtenex.kkkc.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class SelectAddressActivity$$ViewBinder<T extends SelectAddressActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the field if an id is absent from the source, so
     * a layout lacking any of these views breaks here rather than leaving a null field; castView
     * converts each view to the type of its field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
        target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
        view = finder.findRequiredView(source, R.id.rv_search, "field 'rvSearch'");
        target.rvSearch = finder.castView(view, R.id.rv_search, "field 'rvSearch'");
        view = finder.findRequiredView(source, R.id.activity_select_address, "field 'activitySelectAddress'");
        target.activitySelectAddress = finder.castView(view, R.id.activity_select_address, "field 'activitySelectAddress'");
        view = finder.findRequiredView(source, R.id.homeandcompany, "field 'homeandcompany'");
        target.homeandcompany = finder.castView(view, R.id.homeandcompany, "field 'homeandcompany'");
    }

    /**
     * Clears exactly the fields bind assigned, so the target no longer references views it has
     * detached from; call it only on a target that has been bound.
     */
    @Override public void unbind(T target) {
        target.tvCity = null;
        target.etSearch = null;
        target.tvHome = null;
        target.tvCompany = null;
        target.rvSearch = null;
        target.activitySelectAddress = null;
        target.homeandcompany = null;
    }
}
