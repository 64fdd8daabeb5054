/*
 * Connects the publish activity's layout to its fields and click handling. bind looks up each
 * required view by id, casts it into the matching field, and gives the start, end, publish and
 * back views a debouncing listener that forwards the click to viewClick. unbind clears the same
 * six fields.
 */
package net.galtenex.kkkc.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;

import net.galtenex.kkkc.R;

public class SfcPublishActivity$$ViewBinder<T extends SfcPublishActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, so every view
        // here must exist; the quoted text names the field or method in that error.
        view = finder.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'viewClick'");
        target.mTvStart = finder.castView(view, R.id.tv_start, "field 'mTvStart'");
        // The debouncing listener ignores further clicks until its re-enable, posted on the main
        // thread, runs, so a rapid double tap reaches viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'viewClick'");
        target.mTvEnd = finder.castView(view, R.id.tv_end, "field 'mTvEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view=finder.findRequiredView(source,R.id.vs_num_time,"field 'mVsNumAndTime'");
        target.mVsNumAndTime= finder.castView(view,R.id.vs_num_time,"field 'mVsNumAndTime'");
        view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'viewClick'");
        target.mTvPublish = finder.castView(view, R.id.tv_publish, "field 'mTvPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_publish_sfc, "field 'activityPublishSfc'");
        target.activityPublishSfc = finder.castView(view, R.id.activity_publish_sfc, "field 'activityPublishSfc'");
        // The back view gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvStart = null;
        target.mTvEnd = null;
        target.mVsNumAndTime = null;
        target.mMapView = null;
        target.mTvPublish = null;
        target.activityPublishSfc = null;
    }
}
