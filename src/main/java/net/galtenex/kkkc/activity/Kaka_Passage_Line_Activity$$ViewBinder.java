/*
 * Binds the three views of Kaka_Passage_Line_Activity from a layout source to its fields. bind
 * looks up each view by id as required, casts it to the field's type and assigns it. unbind sets
 * the same fields back to null. bind must run before the activity touches these fields.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;

import net.galtenex.kkkc.R;

public class Kaka_Passage_Line_Activity$$ViewBinder<T extends Kaka_Passage_Line_Activity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.MDlayout, "field 'MDlayout'");
        target.MDlayout = (MaterialRefreshLayout) finder.castView(view, R.id.MDlayout, "field 'MDlayout'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
        target.layout_empty = (RelativeLayout) finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
    }

    @Override public void unbind(T target) {
        target.MDlayout = null;
        target.iv_back = null;
        target.layout_empty = null;
    }
}
