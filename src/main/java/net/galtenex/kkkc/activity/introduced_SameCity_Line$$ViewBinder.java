/*
 * Connects the views of introduced_SameCity_Line's layout to the activity's fields, and
 * disconnects them again. ButterKnife calls bind once the layout is set, and calls unbind when the
 * views must be released. It binds seven views: six TextViews and the back ImageView. The quoted
 * field names appear only in the messages ButterKnife builds when a lookup or cast fails.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.galtenex.kkkc.R;

public class introduced_SameCity_Line$$ViewBinder<T extends introduced_SameCity_Line> implements ButterKnife.ViewBinder<T> {

    /**
     * Looks up each view by id and casts it to the field's type. The activity's fields are
     * assigned in the order the layout ids appear here, so the first missing id stops binding
     * before any later field is set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.kuai_pop_start, "field 'kuai_pop_start_'");
        target.kuai_pop_start_ = (TextView) finder.castView(view, R.id.kuai_pop_start, "field 'kuai_pop_start_'");
        view = finder.findRequiredView(source, R.id.kuai_pop_end, "field 'kuai_pop_end_'");
        target.kuai_pop_end_ = (TextView) finder.castView(view, R.id.kuai_pop_end, "field 'kuai_pop_end_'");
        view = finder.findRequiredView(source, R.id.time2, "field 'time2_'");
        target.time2_ = (TextView) finder.castView(view, R.id.time2, "field 'time2_'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit_'");
        target.submit_ = (TextView) finder.castView(view, R.id.submit, "field 'submit_'");
        view = finder.findRequiredView(source, R.id.people_Number, "field 'people_number_'");
        target.people_number_ = (TextView) finder.castView(view, R.id.people_Number, "field 'people_number_'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    }

    /**
     * Clears the same seven fields so the activity no longer holds the views; after this, any use
     * of those fields throws.
     */
    @Override
    public void unbind(T target) {
        target.kuai_pop_start_ = null;
        target.kuai_pop_end_ = null;
        target.time2_ = null;
        target.submit_ = null;
        target.people_number_ = null;
        target.money = null;
        target.iv_back = null;
    }
}
